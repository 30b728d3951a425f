// Stand-in (stubs/) for Forge's ForgeRegistry: names and numeric ids of its entries. remove and copy
// have the shape of Forge's own, which the coremod patches.
package net.minecraftforge.registries;

import java.util.Iterator;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistryInternal<V>, IForgeRegistryModifiable<V>
{
    private static final boolean DEBUG = Boolean.parseBoolean(System.getProperty("forge.debugRegistryEntries", "false"));
    private final Class<V> superType;
    private final boolean isModifiable;
    private final RegistryManager stage;
    private final BiMap<ResourceLocation, V> names = HashBiMap.create();
    private final BiMap<Integer, V> ids = HashBiMap.create();
    private int nextId;
    IForgeRegistry.AddCallback<V> add;

    ForgeRegistry(Class<V> superType, boolean isModifiable, RegistryManager stage) {
        this.superType = superType;
        this.isModifiable = isModifiable;
        this.stage = stage;
    }

    @Override
    public void register(V value) {
        // Throws for any repeated name, even the same object again, and lets a null name through;
        // Forge logs a warning for a repeat of the same object and rejects a null name.
        if(names.containsKey(value.getRegistryName())) throw new IllegalArgumentException("The name " + value.getRegistryName() + " has been registered twice");
        names.put(value.getRegistryName(), value);
        ids.put(nextId, value);
        if(add != null) add.onAdd(this, stage, nextId, value, null);
        nextId++;
    }

    @Override
    @SafeVarargs
    public final void registerAll(V... values) { for(V value : values) register(value); }

    @Override
    public boolean containsValue(V value) { return names.containsValue(value); }
    @Override
    public V getValue(ResourceLocation key) { return names.get(key); }
    @Override
    public Iterator<V> iterator() { return names.values().iterator(); }

    @Override
    public V remove(ResourceLocation key) {
        if(!isModifiable) throw new UnsupportedOperationException("Attempted to remove from a non-modifiable Forge Registry");
        V value = names.remove(key);
        if(value != null) {
            Integer id = ids.inverse().remove(value);
            if(id == null) throw new IllegalStateException("Removed a entry that did not have an associated id: " + key + " " + value);
            if(DEBUG) System.out.println("Registry " + superType.getSimpleName() + " remove: " + key + " " + id);
        }
        return value;
    }

    ForgeRegistry<V> copy(RegistryManager stage) {
        // Drops the add callback, which Forge passes on to the copy.
        final ForgeRegistry<V> copy = new ForgeRegistry<>(superType, isModifiable, stage);
        copy.names.putAll(names);
        copy.ids.putAll(ids);
        copy.nextId = nextId;
        return copy;
    }
}
