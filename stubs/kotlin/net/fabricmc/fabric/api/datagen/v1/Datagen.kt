// Stand-in for Fabric API's data generation: counts the packs that the entrypoints create.
package net.fabricmc.fabric.api.datagen.v1

interface DataGeneratorEntrypoint { fun onInitializeDataGenerator(fabricDataGenerator: FabricDataGenerator) }

class FabricDataGenerator {
    var packs = 0
    fun createPack() = packs++
}
