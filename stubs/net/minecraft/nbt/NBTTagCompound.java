// Stand-in (stubs/) for Minecraft's NBTTagCompound.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public class NBTTagCompound extends NBTBase
{
    /**
     * A TreeMap, so tags are written and printed in key order, unlike Minecraft's HashMap, whose
     * order is unspecified.
     */
    private final Map<String, NBTBase> tagMap = new TreeMap<>();

    @Override
    public byte func_74732_a() { return 10; }

    @Override
    public NBTTagCompound func_74737_b() {
        final NBTTagCompound copy = new NBTTagCompound();
        tagMap.forEach((key, tag) -> copy.func_74782_a(key, tag.func_74737_b()));
        return copy;
    }

    @Override
    void func_74734_a(DataOutput output) throws IOException {
        for(Map.Entry<String, NBTBase> entry : tagMap.entrySet()) {
            output.writeByte(entry.getValue().func_74732_a());
            output.writeUTF(entry.getKey());
            entry.getValue().func_74734_a(output);
        }
        output.writeByte(0);
    }

    static NBTTagCompound readCompound(DataInput input) throws IOException {
        final NBTTagCompound compound = new NBTTagCompound();
        for(byte id; (id = input.readByte()) != 0;) {
            final String key = input.readUTF();
            compound.func_74782_a(key, read(id, input));
        }
        return compound;
    }

    public void func_74782_a(String key, NBTBase value) { tagMap.put(key, value); }
    /**
     * Replaces a nested compound whole, unlike Minecraft, which merges it into a compound already
     * stored under the same key.
     */
    public void func_179237_a(NBTTagCompound other) { other.tagMap.forEach((key, tag) -> func_74782_a(key, tag.func_74737_b())); }
    public boolean func_74764_b(String key) { return tagMap.containsKey(key); }
    public boolean func_150297_b(String key, int type) { return tagMap.containsKey(key) && (tagMap.get(key).func_74732_a() == type || type == 99 && tagMap.get(key).func_74732_a() < 7); }

    public void func_74768_a(String key, int value) { func_74782_a(key, new NBTTagInt(value)); }
    public void func_74776_a(String key, float value) { func_74782_a(key, new NBTTagFloat(value)); }
    public void func_74778_a(String key, String value) { func_74782_a(key, new NBTTagString(value)); }

    public int func_74762_e(String key) { return func_150297_b(key, 3) ? ((NBTTagInt)tagMap.get(key)).func_150287_d() : 0; }
    public float func_74760_g(String key) { return func_150297_b(key, 5) ? ((NBTTagFloat)tagMap.get(key)).func_150288_h() : 0; }
    public String func_74779_i(String key) { return func_150297_b(key, 8) ? tagMap.get(key).toString() : ""; }
    public NBTTagCompound func_74775_l(String key) { return func_150297_b(key, 10) ? (NBTTagCompound)tagMap.get(key) : new NBTTagCompound(); }

    /**
     * Prints Java's map form with equals signs, unlike Minecraft, which prints key:value text.
     */
    @Override
    public String toString() { return tagMap.toString(); }
}
