// Stand-in for Fabric API's FabricDataGenerator: the generator handed to data-generation entrypoints; it holds no providers.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
