/*
 * Inserts an AlsaraJoinButton into both the normal and the demo title menus by intercepting the
 * first int argument of the option-building method. The 200x20 button is centred horizontally at
 * that y, and the value returned is 24 larger, so the vanilla buttons built from it start below
 * the new one.
 */
package com.alsara.sempel.client.mixin;

import com.alsara.sempel.client.AlsaraJoinButton;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(TitleScreen.class)
public abstract class TitleScreenMixin extends Screen {

    protected TitleScreenMixin(Component title) {
        super(title);
    }

    @ModifyVariable(method = {"createNormalMenuOptions", "createDemoMenuOptions"}, at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private int alsara$insertJoinButton(int topPos) {
        addRenderableWidget(new AlsaraJoinButton(this.width / 2 - 100, topPos, 200, 20, this));
        return topPos + 24;
    }
}
