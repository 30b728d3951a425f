// Stand-in (stubs/) for Minecraft's World: block states, entities, and the sounds and particles it
// was asked to play.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;

public class World implements IBlockAccess
{
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final Random field_73012_v = new Random();
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    public final List<EnumParticleTypes> spawnedParticles = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blockStates = new HashMap<>();

    public World(WorldProvider provider, boolean isRemote) {
        field_73011_w = provider;
        field_72995_K = isRemote;
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) { return blockStates.getOrDefault(pos, Blocks.field_150350_a.func_176223_P()); }
    /**
     * Every position gives the provider's one biome, where the real world looks the biome up per
     * position.
     */
    @Override
    public Biome func_180494_b(BlockPos pos) { return field_73011_w.biome; }

    /**
     * The flags are ignored and no neighbours are updated, and this always returns true, where the
     * real method returns false outside build height or for an unchanged state.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        blockStates.put(pos, state);
        return true;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }

    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        return field_72996_f.add(entity);
    }

    /**
     * Only records the sound; player, position, category, volume and pitch are ignored, and
     * nothing is played.
     */
    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) { playedSounds.add(sound); }
    public void func_175688_a(EnumParticleTypes particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) { spawnedParticles.add(particle); }
}
