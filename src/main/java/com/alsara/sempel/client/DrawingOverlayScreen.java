/*
 * Shows one of a fixed set of drawing textures scaled to fit the screen, with a Done button that
 * closes it. open checks the id through textureFor, sets this screen and plays a page-turn sound.
 * init places the button at the bottom, and extractBackground draws the texture in the space above
 * it while keeping its 240:400 aspect ratio. The game keeps running while it is open, because
 * isPauseScreen returns false.
 */
package com.alsara.sempel.client;

import com.alsara.sempel.AlsaraEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;

/** Full-screen view of a drawing. */
public final class DrawingOverlayScreen extends Screen {

    /**
     * Source texture size; only its ratio matters, because the image is blitted with full 0..1
     * UVs.
     */
    private static final int TEX_W = 240;
    private static final int TEX_H = 400;
    private static final int MARGIN = 16;
    /**
     * Height of the Done button, which is also reserved at the bottom when fitting the image.
     */
    private static final int DONE_HEIGHT = 20;

    private final Identifier texture;

    public DrawingOverlayScreen(int drawingId) {
        super(titleFor(drawingId));
        this.texture = textureFor(drawingId);
    }

    public static void open(int drawingId) {
        // Ids outside 1..5 have no texture, so nothing opens and no sound plays.
        if (textureFor(drawingId) == null) return;
        Minecraft mc = Minecraft.getInstance();
        mc.setScreen(new DrawingOverlayScreen(drawingId));
        mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.BOOK_PAGE_TURN, 1.0f));
    }

    private static Component titleFor(int drawingId) {
        return Component.literal("Чертеж атмосферного анализатора #" + drawingId);
    }

    private static Identifier textureFor(int drawingId) {
        // Returns null outside 1..5; the constructor can still be called directly with such an id,
        // and extractBackground then skips the draw.
        if (drawingId < 1 || drawingId > 5) return null;
        return AlsaraEvents.id("textures/gui/drawing_overlay_" + drawingId + ".png");
    }

    @Override
    protected void init() {
        int doneW = 200;
        // Centered 200-wide button, 8 pixels above the bottom edge.
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
                .pos((width - doneW) / 2, height - DONE_HEIGHT - 8)
                .width(doneW)
                .build());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        if (texture == null) return;

        int maxW = width - MARGIN * 2;
        // Vertical room is the height minus the top margin, the button height and 24 more pixels
        // below the image.
        int maxH = height - MARGIN - DONE_HEIGHT - 24;
        // The smaller ratio wins so the whole image fits; e.g. on a 480x300 GUI, maxW=448 and
        // maxH=240, so scale=min(1.87,0.6)=0.6, giving a 144x240 image at x=168, y=16.
        float scale = Math.min((float) maxW / TEX_W, (float) maxH / TEX_H);
        // Math.max keeps at least 1 pixel on very small windows.
        int drawW = Math.max(1, Math.round(TEX_W * scale));
        int drawH = Math.max(1, Math.round(TEX_H * scale));
        int x = (width - drawW) / 2;
        // Centers the image vertically in the available area; max(0, ...) prevents a negative
        // offset.
        int y = MARGIN + Math.max(0, (maxH - drawH) / 2);

        graphics.blit(texture, x, y, x + drawW, y + drawH, 0.0f, 1.0f, 0.0f, 1.0f);
    }

    public boolean isInGameUi() {
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
