// Stand-in (stubs/) for Minecraft's BlockStateContainer: a state is its block and property values.
package net.minecraft.block.state;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer
{
    public static class StateImplementation implements IBlockState
    {
        private final Block block;
        private final Map<String, Comparable<?>> properties;

        public StateImplementation(Block block, Map<String, Comparable<?>> properties) {
            this.block = block;
            this.properties = properties;
        }

        @Override
        public Block func_177230_c() { return block; }
        @Override
        public Material func_185904_a() { return block.func_149688_o(this); }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            if(!properties.containsKey(property.func_177701_a())) throw new IllegalArgumentException("Cannot get property " + property.func_177701_a() + " as it does not exist in " + block);
            return (T)properties.get(property.func_177701_a());
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            // Any property and value is accepted and a new state is built each call; Minecraft
            // rejects unknown properties or values and returns the shared cached state.
            final Map<String, Comparable<?>> copy = new TreeMap<>(properties);
            copy.put(property.func_177701_a(), value);
            return new StateImplementation(block, copy);
        }

        @Override
        public boolean equals(Object other) { return other instanceof StateImplementation && ((StateImplementation)other).block == block && ((StateImplementation)other).properties.equals(properties); }
        @Override
        public int hashCode() { return block.hashCode() * 31 + properties.hashCode(); }
        @Override
        public String toString() { return block.getRegistryName() + "" + properties; }
    }
}
