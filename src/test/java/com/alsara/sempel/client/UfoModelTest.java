/*
 * Builds UfoModel and reads the width and height of the PNG texture shipped with it. Then checks
 * that every box's texture area fits inside that size and that the lowest box edge lies on y=24.
 */
package com.alsara.sempel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.InputStream;

import net.minecraft.client.model.geom.ModelPart;

import org.junit.jupiter.api.Test;

/** The UFO model stands on y=24 and its boxes fit the texture that ships with it. */
class UfoModelTest {

    @Test
    void boxesStandOnTheGroundAndFitTheShippedTexture() throws Exception {
        int width;
        int height;
        try (InputStream in = getClass().getResourceAsStream("/assets/craftoriaevents/textures/entity/ufo.png")) {
            DataInputStream png = new DataInputStream(in);
            // In a PNG, the 8-byte signature, the 4-byte IHDR length and the 4-byte IHDR type come
            // before the width and height, which are big-endian ints as DataInputStream reads
            // them.
            png.skipBytes(16);
            width = png.readInt();
            height = png.readInt();
        }
        float bottom = 0.0F;
        for (ModelPart part : UfoModel.create().root().children().values()) {
            for (ModelPart.Cube cube : part.cubes()) {
                bottom = Math.max(bottom, cube.y() + cube.height());
                // A box's texture strip is 2*(width+depth) wide and depth+height tall. For the
                // disc at v=0 that is 128 by 36, and for the dome at v=36 it is 48 wide and ends
                // at v=60.
                assertTrue(cube.u() + 2 * (cube.width() + cube.depth()) <= width, cube.toString());
                assertTrue(cube.v() + cube.depth() + cube.height() <= height, cube.toString());
            }
        }
        // With y pointing down, the disc ends at 20+4=24 and the dome at 12+8=20, so 24 is the
        // lowest edge.
        assertEquals(24.0F, bottom);
    }
}
