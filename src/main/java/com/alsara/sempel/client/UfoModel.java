package com.alsara.sempel.client;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.util.Unit;

/**
 * The flying saucer drawn by UfoEffect: a wide flat disc with a dome on top, in entity-model
 * pixels (16 a block, y pointing down), standing on y=24 like an entity model.
 */
public final class UfoModel extends Model<Unit> {

    /** The disc's box needs 2 * (32 + 32) by 32 + 4 pixels; the dome's sits below it from v=36. */
    private static final int TEX_W = 128;
    /**
     * The dome's box reaches v = 36 + 16 + 8 = 60, inside 64; the disc's needs the full 128 width.
     * UfoModelTest checks both against the shipped PNG.
     */
    private static final int TEX_H = 64;

    private UfoModel(ModelPart root) {
        // Translucent rendering lets the tint's alpha fade the saucer in and out.
        super(root, RenderTypes::entityTranslucent);
    }

    public static UfoModel create() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The disc spans y 20 to 24, so its bottom is the y=24 ground line.
        root.addOrReplaceChild("disc",
                CubeListBuilder.create().texOffs(0, 0).addBox(-16.0F, 20.0F, -16.0F, 32.0F, 4.0F, 32.0F),
                PartPose.ZERO);
        // The dome spans y 12 to 20, resting on the disc's top face.
        root.addOrReplaceChild("dome",
                CubeListBuilder.create().texOffs(0, 36).addBox(-8.0F, 12.0F, -8.0F, 16.0F, 8.0F, 16.0F),
                PartPose.ZERO);
        return new UfoModel(LayerDefinition.create(mesh, TEX_W, TEX_H).bakeRoot());
    }
}
