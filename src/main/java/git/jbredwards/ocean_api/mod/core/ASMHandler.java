/*
 * Registers a class transformer with the mod loader and rewrites selected game, platform and other
 * mods' classes as they load. Each target class gets a small splice that calls a static method in
 * ASMHooks, adds an interface, or adds a field and accessor methods. The transform method picks a
 * rewrite by the class's transformed name. Every rewrite is a Consumer<ClassNode> built from
 * transformMethod, which edits instructions, and transformMethodOverride, which replaces whole
 * methods. Consumers are chained with andThen and then run by transformClass. They run in the
 * order they are chained, and together they share the class node that is written back as bytes.
 */
package git.jbredwards.ocean_api.mod.core;

import java.util.Collections;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraftforge.fml.relauncher.FMLLaunchHandler;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.mutable.MutableInt;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.GeneratorAdapter;
import org.objectweb.asm.commons.Method;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.LocalVariableNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 *
 * the asm that bridges a connection between all this mods features
 *
 */
@SuppressWarnings("unused")
@IFMLLoadingPlugin.SortingIndex(2000)
@IFMLLoadingPlugin.MCVersion("1.12.2")
@IFMLLoadingPlugin.Name("Ocean API: Plugin")
public final class ASMHandler implements IFMLLoadingPlugin
{
    /**
     * Returns each class's bytes either unchanged or rebuilt through transformClass. The rewrite
     * helpers are stateless statics, so each rewrite starts from scratch.
     */
    public static final class Transformer implements IClassTransformer
    {
        /**
         * Read once, when the class loads. It selects which of two names each rewrite matches for
         * game members: "onItemRightClick" when true, "func_77659_a" when false. Platform members
         * such as tryPlaceFluid or getFogColor are matched by a single name in both cases.
         */
        private static final boolean DEOBFUSCATED = FMLLaunchHandler.isDeobfuscatedEnvironment();

        /**
         * Returns the input array itself when the bytes or the name are null, or when the name has
         * no case, so untouched classes are not parsed. Some rewrites serve several names, or are
         * reused with a different target method name or colour argument.
         */
        @Nullable
        @Override
        public byte[] transform(@Nullable String name, @Nullable String transformedName, @Nullable byte[] basicClass) {
            if(basicClass == null || transformedName == null) return basicClass;
            switch(transformedName) {
                case "net.minecraftforge.fluids.FluidRegistry":
                    return transformFluidTextures(basicClass, "<clinit>");
                case "net.minecraftforge.registries.ForgeRegistry":
                    return transformForgeRegistry(basicClass);
                case "net.minecraft.world.biome.Biome":
                    return transformBiome(basicClass);
                case "net.minecraft.client.renderer.ItemRenderer":
                    return transformFogOverlay(basicClass);
                case "net.minecraft.block.Block":
                    return transformBlock(basicClass);
                case "net.minecraftforge.fluids.FluidUtil":
                    return transformFluidUtil(basicClass);
                case "net.minecraftforge.client.model.ModelFluid":
                    return transformFluidModel(basicClass, "bake");
                case "net.minecraft.client.renderer.BlockModelShapes":
                    return transformFluidTextures(basicClass, DEOBFUSCATED ? "getTexture" : "func_178122_a");
                case "net.minecraft.item.ItemBucket":
                    return transformItemBucket(basicClass);
                case "net.minecraft.item.ItemStack":
                    return transformBucketableName(basicClass);
                case "net.minecraft.creativetab.CreativeTabs":
                    return transformCreativeTab(basicClass);
                case "net.minecraft.world.WorldServer":
                    return transformWorldServer(basicClass);
                case "net.minecraft.potion.PotionUtils":
                    return transformPotionColor(basicClass);
                case "net.minecraft.block.BlockCauldron":
                case "knightminer.inspirations.recipes.block.BlockEnhancedCauldron":
                    return transformBlockCauldron(basicClass);
                case "net.minecraft.client.renderer.BlockFluidRenderer":
                    return transformFluidRenderer(basicClass);
                //mod compat
                case "git.jbredwards.fluidlogged_api.mod.client.model.BakedModelFluid":
                    return transformFluidModel(basicClass, "<init>");
                case "biomesoplenty.common.handler.FogEventHandler":
                    return transformWaterColorsBOP(basicClass);
                case "com.fuzs.aquaacrobatics.proxy.ClientProxy":
                case "com.fuzs.aquaacrobatics.core.mixin.client.ModelFluidMixin":
                case "com.fuzs.aquaacrobatics.core.mixin.BiomeMixin":
                case "com.fuzs.aquaacrobatics.core.xaerosminimap.mixin.client.MinimapWriterMixin":
                case "com.fuzs.aquaacrobatics.core.journeymap57.mixin.client.VanillaBlockSpriteProxyMixin":
                case "com.fuzs.aquaacrobatics.core.mixin.BiomeColorHelperMixin":
                    return transformWaterColorsAADisable(basicClass);
                case "com.fuzs.aquaacrobatics.client.handler.FogHandler":
                    return transformWaterColorsAAFog(basicClass);
                case "com.fuzs.aquaacrobatics.biome.BiomeWaterFogColors":
                    return transformWaterColorsAARedirect(basicClass);
                case "net.minecraftforge.fluids.FluidRegistry$1":
                case "com.charles445.simpledifficulty.fluid.FluidBasic":
                    // transformWaterlikeFluid treats 0xFFFFFFFF as "ask the hook for a colour per
                    // position" rather than as a fixed colour.
                    return transformWaterlikeFluid(basicClass, 0xFFFFFFFF);
                case "net.tropicraft.core.common.fluid.FluidTropicsWater":
                    // A fixed colour. It is compiled into an ocean_api$color() method that pushes
                    // this constant on every call.
                    return transformWaterlikeFluid(basicClass, 0xFF4EECDF);
                case "com.charles445.simpledifficulty.block.BlockFluidBasic":
                    return transformWaterlikeBlock(basicClass);
                case "knightminer.inspirations.recipes.tileentity.TileCauldron":
                    return transformInspirationsCauldron(basicClass);
                case "thaumcraft.client.renderers.tile.TileCrucibleRenderer":
                    return transformThaumcraft(basicClass);
                case "vazkii.botania.client.render.tile.RenderTileAltar":
                    return transformBotania(basicClass);
                default:
                    return basicClass;
            }
        }

        /**
         * Splices a placeCapturedEntity hook call into the bucket's right-click method, just ahead
         * of its EntityPlayerMP type check.
         */
        @Nonnull
        private static byte[] transformItemBucket(@Nonnull byte[] basicClass) {
            return transformClass(basicClass, false,
                    transformMethod(methodNode -> methodNode.name.equals(DEOBFUSCATED ? "onItemRightClick" : "func_77659_a"), (methodNode, abstractInsnNode) -> {
                        if(abstractInsnNode.getOpcode() == Opcodes.INSTANCEOF && ((TypeInsnNode)abstractInsnNode).desc.equals("net/minecraft/entity/player/EntityPlayerMP")) {
                            // The four loads go before the INSTANCEOF, whose operand is already on
                            // the stack. The hook takes exactly these four values and returns
                            // void, so the INSTANCEOF still tests its original operand. Slot 2
                            // must hold the player, slot 1 the world, slot 8 a BlockPos and slot 5
                            // an ItemStack.
                            methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 2));
                            methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 1));
                            methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 8));
                            methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 5));
                            methodNode.instructions.insertBefore(abstractInsnNode, invokeHook(Method.getMethod("void placeCapturedEntity(net.minecraft.entity.player.EntityPlayer, net.minecraft.world.World, net.minecraft.util.math.BlockPos, net.minecraft.item.ItemStack)")));
                            // True ends the scan, so only the first matching INSTANCEOF in the
                            // method gets the call.
                            return true;
                        }

                        return false;
                    })
            );
        }

        /**
         * Gives the block class a getFogColor that passes all six arguments, in order, to the
         * ASMHooks method with the same signature.
         */
        @Nonnull
        private static byte[] transformWaterlikeBlock(@Nonnull byte[] basicClass) {
            return transformClass(basicClass, false, transformMethodOverride(Method.getMethod("net.minecraft.util.math.Vec3d getFogColor(net.minecraft.world.World, net.minecraft.util.math.BlockPos, net.minecraft.block.state.IBlockState, net.minecraft.entity.Entity, net.minecraft.util.math.Vec3d, float)"), methodVisitor -> {
                // loadArg counts declared parameters from zero and does not count this. The hook's
                // Vec3d stays on the stack for the returnValue that transformMethodOverride
                // appends.
                methodVisitor.loadArg(0);
                methodVisitor.loadArg(1);
                methodVisitor.loadArg(2);
                methodVisitor.loadArg(3);
                methodVisitor.loadArg(4);
                methodVisitor.loadArg(5);
                invokeHook(methodVisitor, Method.getMethod("net.minecraft.util.math.Vec3d getFogColor(net.minecraft.world.World, net.minecraft.util.math.BlockPos, net.minecraft.block.state.IBlockState, net.minecraft.entity.Entity, net.minecraft.util.math.Vec3d, float)"));
            }));
        }

        /**
         * Gives a fluid class a colour method and adds the Waterlike interface. The colour
         * argument decides whether the method asks the hook or returns a constant.
         */
        @Nonnull
        private static byte[] transformWaterlikeFluid(@Nonnull byte[] basicClass, int color) {
            // Set by one of the two branches below. Either branch replaces or creates one method,
            // and the interface is added only after that method is in place.
            Consumer<ClassNode> transformer;

            // color looked up by the hook
            if(color == 0xFFFFFFFF) transformer = transformMethodOverride(Method.getMethod("int getColor(net.minecraft.world.World, net.minecraft.util.math.BlockPos)"), methodVisitor -> {
                // Passes the world and position to the hook of the same signature, and its int
                // becomes the return value of getColor.
                methodVisitor.loadArg(0);
                methodVisitor.loadArg(1);
                invokeHook(methodVisitor, Method.getMethod("int getColor(net.minecraft.world.World, net.minecraft.util.math.BlockPos)"));
            });

            // fixed color
            else transformer = transformMethodOverride(Method.getMethod("int ocean_api$color()"), methodVisitor -> {
                // push emits the int as a constant instruction, so ocean_api$color returns the
                // same value on every call.
                methodVisitor.push(color);
            });

            // insert interface
            return transformClass(basicClass, false, transformer.andThen(classNode -> classNode.interfaces.add("git/jbredwards/ocean_api/mod/core/iface/Waterlike")));
        }

        /**
         * Passes the display name built by ItemStack through a hook that can change it.
         */
        @Nonnull
        private static byte[] transformBucketableName(@Nonnull byte[] basicClass) {
            return transformClass(basicClass, false,
                    transformMethod(methodNode -> methodNode.name.equals(DEOBFUSCATED ? "getDisplayName" : "func_82833_r"), (methodNode, abstractInsnNode) -> {
                        if(abstractInsnNode instanceof MethodInsnNode && ((MethodInsnNode)abstractInsnNode).name.equals(DEOBFUSCATED ? "getItemStackDisplayName" : "func_77653_i")) {
                            // insert places a node directly after the call, so inserting the hook
                            // first and ALOAD 0 second gives call, ALOAD 0, hook. The String the
                            // call returned becomes the hook's first argument, and slot 0 (the
                            // stack object itself) becomes its second.
                            methodNode.instructions.insert(abstractInsnNode, invokeHook(Method.getMethod("String getName(String, net.minecraft.item.ItemStack)")));
                            methodNode.instructions.insert(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 0));
                            return true;
                        }

                        return false;
                    })
            );
        }

        /**
         * Client-side only. Appends the hook's list of bucket subtypes to the items a creative tab
         * lists.
         */
        @Nonnull
        private static byte[] transformCreativeTab(@Nonnull byte[] basicClass) {
            // When the launch side is the server, the class is returned as loaded.
            if(FMLLaunchHandler.side().isServer()) return basicClass;

            return transformClass(basicClass, false,
                    transformMethod(methodNode -> methodNode.name.equals(DEOBFUSCATED ? "displayAllRelevantItems" : "func_78018_a"), (methodNode, abstractInsnNode) -> {
                        if(abstractInsnNode.getOpcode() == Opcodes.RETURN) {
                            // Before the first RETURN, slot 1 (the list argument) and this are
                            // loaded. The hook turns the tab into a List, and Collection.addAll
                            // appends it to that list. addAll's boolean is popped so the void
                            // RETURN finds the same stack as before. True limits this to the first
                            // RETURN.
                            methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 1));
                            methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 0));
                            methodNode.instructions.insertBefore(abstractInsnNode, invokeHook(Method.getMethod("java.util.List collectAllBucketableSubtypes(net.minecraft.creativetab.CreativeTabs)")));
                            methodNode.instructions.insertBefore(abstractInsnNode, new MethodInsnNode(Opcodes.INVOKEINTERFACE, "java/util/Collection", "addAll", "(Ljava/util/Collection;)Z", true));
                            methodNode.instructions.insertBefore(abstractInsnNode, new InsnNode(Opcodes.POP));
                            return true;
                        }

                        return false;
                    })
            );
        }

        /**
         * Lets a hook overrule the EntityWaterMob type check in the entity update method.
         */
        @Nonnull
        @SuppressWarnings("Duplicates")
        private static byte[] transformWorldServer(@Nonnull byte[] basicClass) {
            return transformClass(basicClass, false,
                    transformMethod(methodNode -> methodNode.name.equals(DEOBFUSCATED ? "updateEntityWithOptionalForce" : "func_72866_a"), (methodNode, abstractInsnNode) -> {
                        if(abstractInsnNode.getOpcode() == Opcodes.INSTANCEOF && ((TypeInsnNode)abstractInsnNode).desc.equals("net/minecraft/entity/passive/EntityWaterMob")) {
                            // INSTANCEOF leaves a 0 or 1. After it come ALOAD 1 and the hook,
                            // which takes that flag and the object in slot 1 and returns the
                            // boolean that the following branch tests. The inserts are written in
                            // reverse because each lands directly after the INSTANCEOF. Only the
                            // first match is changed.
                            methodNode.instructions.insert(abstractInsnNode, invokeHook(Method.getMethod("boolean isWaterMob(boolean, Object)")));
                            methodNode.instructions.insert(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 1));
                            return true;
                        }

                        return false;
                    })
            );
        }

        /**
         * Routes the colour computed from a potion's effect list through hooks in two methods, one
         * per source type.
         */
        @Nonnull
        private static byte[] transformPotionColor(@Nonnull byte[] basicClass) {
            // autoFrames is true: stack map frames are dropped on read and recomputed on write.
            return transformClass(basicClass, true,
                    transformMethod(methodNode -> methodNode.name.equals(DEOBFUSCATED ? "getColor" : "func_190932_c"), (methodNode, abstractInsnNode) -> {
                        // checkMethod compares name and descriptor only, so a call with this shape
                        // on any owner matches.
                        if(checkMethod(abstractInsnNode, new Method(DEOBFUSCATED ? "getPotionColorFromEffectList" : "func_185181_a", "(Ljava/util/Collection;)I"))) {
                            // The int colour returned by the call is passed to the hook together
                            // with slot 1, typed as NBTTagCompound. The stack goes from int to
                            // (int, NBTTagCompound) and back to int.
                            methodNode.instructions.insert(abstractInsnNode, invokeHook(Method.getMethod("int getPotionColor(int, net.minecraft.nbt.NBTTagCompound)")));
                            methodNode.instructions.insert(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 1));
                            return true;
                        }

                        return false;
                    }).andThen(
                            transformMethod(methodNode -> methodNode.name.equals(DEOBFUSCATED ? "getPotionColor" : "func_185183_a"), (methodNode, abstractInsnNode) -> {
                                if(checkMethod(abstractInsnNode, new Method(DEOBFUSCATED ? "getPotionColorFromEffectList" : "func_185181_a", "(Ljava/util/Collection;)I"))) {
                                    // Same splice for the PotionType path: slot 0 is passed as the
                                    // PotionType.
                                    methodNode.instructions.insert(abstractInsnNode, invokeHook(Method.getMethod("int getPotionColor(int, net.minecraft.potion.PotionType)")));
                                    methodNode.instructions.insert(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 0));
                                    return true;
                                }

                                return false;
                            })
                    )
            );
        }

        /**
         * In the named method, replaces the first no-argument int getColor() call with the hook
         * getColor(Fluid).
         */
        @Nonnull
        private static byte[] transformFluidModel(@Nonnull byte[] basicClass, @Nonnull String method) {
            return transformClass(basicClass, false, transformMethod(methodNode -> methodNode.name.equals(method), (methodNode, abstractInsnNode) -> {
                if(checkMethod(abstractInsnNode, Method.getMethod("int getColor()"))) {
                    // The hook is static and takes a Fluid. The receiver that the removed virtual
                    // call would have used becomes its argument, so this only lines up when that
                    // receiver is a Fluid. The call's owner is not checked.
                    methodNode.instructions.insert(abstractInsnNode, invokeHook(Method.getMethod("int getColor(net.minecraftforge.fluids.Fluid)")));
                    methodNode.instructions.remove(abstractInsnNode);
                    return true;
                }

                return false;
            }));
        }

        /**
         * Swaps the underwater overlay texture and its colour call for hook-provided ones.
         */
        @Nonnull
        private static byte[] transformFogOverlay(@Nonnull byte[] basicClass) {
            return transformClass(basicClass, false, transformMethod(methodNode -> methodNode.name.equals(DEOBFUSCATED ? "renderWaterOverlayTexture" : "func_78448_c"), (methodNode, abstractInsnNode) -> {
                //dynamic fog overlay
                if(abstractInsnNode instanceof MethodInsnNode && ((MethodInsnNode)abstractInsnNode).name.equals(DEOBFUSCATED ? "bindTexture" : "func_110577_a")) {
                    // At bindTexture the stack holds the texture manager and then the
                    // ResourceLocation. POP drops the location and the hook pushes its own. This
                    // branch never returns true, so every bindTexture call before the first color
                    // call is changed.
                    methodNode.instructions.insertBefore(abstractInsnNode, new InsnNode(Opcodes.POP));
                    methodNode.instructions.insertBefore(abstractInsnNode, invokeHook(Method.getMethod("net.minecraft.util.ResourceLocation getWaterOverlay()")));
                }

                //overlay color
                else if(abstractInsnNode instanceof MethodInsnNode && ((MethodInsnNode)abstractInsnNode).name.equals(DEOBFUSCATED ? "color" : "func_179131_c")) {
                    // The hook has the same (FFFF)V shape as the matched call, so the four colour
                    // floats on the stack feed it unchanged. True ends the scan at the first color
                    // call, so later bindTexture calls are left alone.
                    methodNode.instructions.insert(abstractInsnNode, invokeHook(Method.getMethod("void color(float, float, float, float)")));
                    methodNode.instructions.remove(abstractInsnNode);
                    return true;
                }

                return false;
            }));
        }

        /**
         * Lets a hook replace the result of placing a fluid from a container.
         */
        @Nonnull
        private static byte[] transformFluidUtil(@Nonnull byte[] basicClass) {
            // Matched by name and full descriptor, so other tryPlaceFluid overloads are left
            // alone.
            return transformClass(basicClass, false, transformMethod(methodNode -> methodNode.name.equals("tryPlaceFluid") && methodNode.desc.equals("(Lnet/minecraft/entity/player/EntityPlayer;Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/item/ItemStack;Lnet/minecraftforge/fluids/FluidStack;)Lnet/minecraftforge/fluids/FluidActionResult;"), (methodNode, abstractInsnNode) -> {
                if(abstractInsnNode.getOpcode() == Opcodes.ARETURN) {
                    // Before the first ARETURN, the FluidActionResult is already on the stack.
                    // Slots 0, 1 and 2 (passed as player, world and position) and slot 5 (as an
                    // ItemStack) are pushed. The hook's returned FluidActionResult is what the
                    // method returns. Later ARETURNs are not changed.
                    methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 0));
                    methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 1));
                    methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 2));
                    methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 5));
                    methodNode.instructions.insertBefore(abstractInsnNode, invokeHook(Method.getMethod("net.minecraftforge.fluids.FluidActionResult placeCapturedEntity(net.minecraftforge.fluids.FluidActionResult, net.minecraft.entity.player.EntityPlayer, net.minecraft.world.World, net.minecraft.util.math.BlockPos, net.minecraft.item.ItemStack)")));
                    return true;
                }

                return false;
            }));
        }

        /**
         * Applies the water texture rewrite to the fluid renderer's sprite setup method.
         */
        @Nonnull
        private static byte[] transformFluidRenderer(@Nonnull byte[] basicClass) {
            return transformFluidTextures(basicClass, DEOBFUSCATED ? "initAtlasSprites" : "func_178268_a");
        }

        /**
         * Adds a removal callback to the registry class. The callback is stored per registry,
         * passed on when the registry is copied, and consulted when an entry is removed.
         */
        @Nonnull
        private static byte[] transformForgeRegistry(@Nonnull byte[] basicClass) {
            final Type removeType = Type.getType("Lgit/jbredwards/ocean_api/mod/core/iface/ForgeRegistryExt$RemoveCallback;");
            final Type forgeRegistry = Type.getType("Lnet/minecraftforge/registries/ForgeRegistry;");

            return transformClass(basicClass, false,
                    ((Consumer<ClassNode>) classNode -> {
                        // The field gets no initialiser and constructors are not touched, so it
                        // reads null in each instance until the ocean_api$remove setter below
                        // stores a value.
                        classNode.interfaces.add("git/jbredwards/ocean_api/mod/core/iface/ForgeRegistryExt");
                        classNode.fields.add(new FieldNode(Opcodes.ACC_PUBLIC, "ocean_api$remove", removeType.getDescriptor(), null, null));
                    }).andThen(
                            transformMethod(methodNode -> methodNode.name.equals("copy"), (methodNode, abstractInsnNode) -> {
                                // Before the first ARETURN of copy, the new registry on the stack
                                // is passed, together with this registry's callback, to
                                // onRegistryCopy. The registry the hook returns is what copy
                                // returns.
                                if(abstractInsnNode.getOpcode() == Opcodes.ARETURN) {
                                    methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 0));
                                    methodNode.instructions.insertBefore(abstractInsnNode, new FieldInsnNode(Opcodes.GETFIELD, forgeRegistry.getInternalName(), "ocean_api$remove", removeType.getDescriptor()));
                                    methodNode.instructions.insertBefore(abstractInsnNode, invokeHook(new Method("onRegistryCopy", forgeRegistry, new Type[] { forgeRegistry, removeType } )));
                                    return true;
                                }

                                return false;
                            })).andThen(
                                    transformMethod(methodNode -> methodNode.name.equals("remove"), (methodNode, abstractInsnNode) -> {
                                        // GETSTATIC DEBUG leaves a boolean, which becomes the
                                        // hook's first argument. The hook returns the boolean that
                                        // the following code reads instead. The cast holds because
                                        // a GETSTATIC is always a FieldInsnNode.
                                        if(abstractInsnNode.getOpcode() == Opcodes.GETSTATIC && ((FieldInsnNode)abstractInsnNode).name.equals("DEBUG")) {
                                            final InsnList insnList = new InsnList();
                                            // Pushes, in the hook's parameter order: the callback
                                            // field, this registry, its stage field, slot 3 as an
                                            // Integer and slot 2 as an Object.
                                            insnList.add(new VarInsnNode(Opcodes.ALOAD, 0));
                                            insnList.add(new FieldInsnNode(Opcodes.GETFIELD, forgeRegistry.getInternalName(), "ocean_api$remove", removeType.getDescriptor()));
                                            insnList.add(new VarInsnNode(Opcodes.ALOAD, 0));
                                            insnList.add(new VarInsnNode(Opcodes.ALOAD, 0));
                                            insnList.add(new FieldInsnNode(Opcodes.GETFIELD, forgeRegistry.getInternalName(), "stage", "Lnet/minecraftforge/registries/RegistryManager;"));
                                            insnList.add(new VarInsnNode(Opcodes.ALOAD, 3));
                                            insnList.add(new VarInsnNode(Opcodes.ALOAD, 2));
                                            insnList.add(invokeHook(new Method("onRegistryRemove",
                                                    Type.BOOLEAN_TYPE,
                                                    new Type[] {
                                                            Type.BOOLEAN_TYPE,
                                                            removeType,
                                                            forgeRegistry,
                                                            Type.getType("Lnet/minecraftforge/registries/RegistryManager;"),
                                                            Type.getType(Integer.class),
                                                            Type.getType(Object.class)
                                                    })));

                                            // Spliced right after the GETSTATIC, so the original
                                            // flag sits beneath these pushes.
                                            methodNode.instructions.insert(abstractInsnNode, insnList);
                                            return true;
                                        }

                                        return false;
                                    })
                            ).andThen(
                                    transformMethodOverride(new Method("ocean_api$remove", Type.VOID_TYPE, new Type[] { removeType } ), methodVisitor -> {
                                        methodVisitor.visitVarInsn(Opcodes.ALOAD, 0);
                                        methodVisitor.visitVarInsn(Opcodes.ALOAD, 1);
                                        methodVisitor.visitFieldInsn(Opcodes.PUTFIELD, forgeRegistry.getInternalName(), "ocean_api$remove", removeType.getDescriptor());
                                    })
                            )
            );
        }

        /**
         * Attaches a per-biome info object with a getter and a setter. Also lets a hook choose the
         * block that terrain generation uses in place of GRAVEL.
         */
        @Nonnull
        private static byte[] transformBiome(@Nonnull byte[] basicClass) {
            final Type infoType = Type.getType("Lgit/jbredwards/ocean_api/mod/core/iface/InternalOceanBiome$OceanInfo;");

            return transformClass(basicClass, false,
                    ((Consumer<ClassNode>) classNode -> {
                        // Like the registry field, ocean_api$info starts null in each biome and
                        // changes only through the setter.
                        classNode.interfaces.add("git/jbredwards/ocean_api/mod/core/iface/InternalOceanBiome");
                        classNode.fields.add(new FieldNode(Opcodes.ACC_PUBLIC, "ocean_api$info", infoType.getDescriptor(), null, null));
                    })
                            .andThen(transformMethodOverride(new Method("ocean_api$info", infoType, new Type[0]), methodVisitor -> {
                                // The two ocean_api$info methods differ only in descriptor. This
                                // no-argument one returns the field; the one-argument one below
                                // stores into it.
                                methodVisitor.visitVarInsn(Opcodes.ALOAD, 0);
                                methodVisitor.visitFieldInsn(Opcodes.GETFIELD, "net/minecraft/world/biome/Biome", "ocean_api$info", infoType.getDescriptor());
                            }))
                            .andThen(transformMethodOverride(new Method("ocean_api$info", Type.VOID_TYPE, new Type[] { infoType }), methodVisitor -> {
                                methodVisitor.visitVarInsn(Opcodes.ALOAD, 0);
                                methodVisitor.visitVarInsn(Opcodes.ALOAD, 1);
                                methodVisitor.visitFieldInsn(Opcodes.PUTFIELD, "net/minecraft/world/biome/Biome", "ocean_api$info", infoType.getDescriptor());
                            }))
                            .andThen(transformMethod(methodNode -> methodNode.name.equals(DEOBFUSCATED ? "generateBiomeTerrain" : "func_180628_b"), (methodNode, abstractInsnNode) -> {
                                // Matches the first GETSTATIC of GRAVEL. this is loaded before it
                                // and the hook after it, so the hook receives (this, GRAVEL) and
                                // its IBlockState takes GRAVEL's place on the stack.
                                if(abstractInsnNode.getOpcode() == Opcodes.GETSTATIC && ((FieldInsnNode)abstractInsnNode).name.equals(DEOBFUSCATED ? "GRAVEL" : "field_185368_d")) {
                                    methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 0));
                                    methodNode.instructions.insert(abstractInsnNode, invokeHook(Method.getMethod("net.minecraft.block.state.IBlockState getOceanTopBlock(net.minecraft.world.biome.Biome, net.minecraft.block.state.IBlockState)")));
                                    return true;
                                }

                                return false;
                            }))
            );
        }

        /**
         * In the named method, points the water texture location constants at this mod's own
         * locations.
         */
        @Nonnull
        @SuppressWarnings("Duplicates")
        private static byte[] transformFluidTextures(@Nonnull byte[] basicClass, @Nonnull String method) {
            return transformClass(basicClass, false, transformMethod(methodNode -> methodNode.name.equals(method), (methodNode, abstractInsnNode) -> {
                // Checks every LDC in the method. cst.toString() works for any constant kind, and
                // removeFirst strips the first "minecraft:" wherever it occurs, so both
                // "minecraft:blocks/water_still" and "blocks/water_still" reach the first case.
                if(abstractInsnNode instanceof LdcInsnNode) {
                    switch(StringUtils.removeFirst(((LdcInsnNode)abstractInsnNode).cst.toString(), "minecraft:")) {
                        case "blocks/water_still":
                            // A copy of the LDC holding the old string, followed by a POP, goes
                            // before it: the old constant is still pushed, then dropped, and the
                            // original node now pushes the ocean_api location. The copy is not
                            // revisited, because transformMethod iterates a snapshot of the
                            // instructions.
                            methodNode.instructions.insertBefore(abstractInsnNode, abstractInsnNode.clone(Collections.emptyMap()));
                            methodNode.instructions.insertBefore(abstractInsnNode, new InsnNode(Opcodes.POP));
                            ((LdcInsnNode)abstractInsnNode).cst = "ocean_api:minecraft/blocks/water_still";
                            // False keeps scanning, so every still and flow constant is rewritten
                            // until an overlay constant is reached.
                            return false;
                        case "blocks/water_flow":
                            methodNode.instructions.insertBefore(abstractInsnNode, abstractInsnNode.clone(Collections.emptyMap()));
                            methodNode.instructions.insertBefore(abstractInsnNode, new InsnNode(Opcodes.POP));
                            ((LdcInsnNode)abstractInsnNode).cst = "ocean_api:minecraft/blocks/water_flow";
                            return false;
                        case "blocks/water_overlay":
                            methodNode.instructions.insertBefore(abstractInsnNode, abstractInsnNode.clone(Collections.emptyMap()));
                            methodNode.instructions.insertBefore(abstractInsnNode, new InsnNode(Opcodes.POP));
                            ((LdcInsnNode)abstractInsnNode).cst = "ocean_api:minecraft/blocks/water_overlay";
                            // True stops here, so no constant after the first overlay match is
                            // changed.
                            return true;
                        default:
                            break;
                    }
                }

                return false;
            }));
        }

        /**
         * Reworks Block.getFogColor. It adds a local that holds a colour fetched once from the
         * hook, feeds that colour into the red, green and blue fog constants, and caps one sum at
         * 1.0.
         */
        @Nonnull
        private static byte[] transformBlock(@Nonnull byte[] basicClass) {
            // These three values live for one transformBlock call. They are shared by every method
            // named getFogColor in the class, because transformMethod runs the same lambda for
            // each.
            final MutableInt index002 = new MutableInt();
            final MutableInt index02 = new MutableInt();
            final MutableInt colorAt = new MutableInt();
            return transformClass(basicClass, false,
                    transformMethod(methodNode -> methodNode.name.equals("getFogColor"), (methodNode, abstractInsnNode) -> {
                        //create colorAt variable
                        if(abstractInsnNode == methodNode.instructions.getFirst()) {
                            // The two labels bracket the whole instruction list, so the new local
                            // variable entry covers the full method body.
                            final LabelNode first = new LabelNode();
                            final LabelNode last = new LabelNode();
                            methodNode.instructions.insertBefore(abstractInsnNode, first);
                            methodNode.instructions.insert(methodNode.instructions.getLast(), last);

                            // The slot is one past the highest index in the local variable table.
                            // For example, entries at 0 to 7 give slot 8, and an empty table gives
                            // 0.
                            colorAt.setValue(methodNode.localVariables.stream()
                                    .mapToInt(var -> var.index)
                                    .max()
                                    .orElse(-1) + 1);

                            // Only debug info is added here. The slot is first written by the
                            // ISTORE below, and COMPUTE_MAXS sizes maxLocals to fit it.
                            methodNode.localVariables.add(new LocalVariableNode("ocean_api$colorAt", "I", null, first, last, colorAt.intValue()));
                        }

                        //alter individual rgb colors
                        else if(abstractInsnNode instanceof LdcInsnNode) {
                            //rg
                            if(((LdcInsnNode)abstractInsnNode).cst.equals(0.02F)) {
                                // At the first 0.02F, getFogColorAtPos(slot 1, slot 2) is called
                                // once, stored into the new slot and reloaded. The constant stays
                                // in place, and getFogColorR(int, float) after it turns the pair
                                // into the float the constant used to supply.
                                if(index002.incrementAndGet() == 1) {
                                    methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 1));
                                    methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 2));
                                    methodNode.instructions.insertBefore(abstractInsnNode, invokeHook(Method.getMethod("int getFogColorAtPos(net.minecraft.world.IBlockAccess, net.minecraft.util.math.BlockPos)")));
                                    methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ISTORE, colorAt.intValue()));

                                    methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ILOAD, colorAt.intValue()));
                                    methodNode.instructions.insert(abstractInsnNode, invokeHook(Method.getMethod("float getFogColorR(int, float)")));
                                }

                                else if(index002.intValue() == 2) {
                                    // The second 0.02F reuses the stored colour for green. Any
                                    // later 0.02F pushes the counter past 2 and is left unchanged.
                                    methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ILOAD, colorAt.intValue()));
                                    methodNode.instructions.insert(abstractInsnNode, invokeHook(Method.getMethod("float getFogColorG(int, float)")));
                                }
                            }

                            //b
                            else if(((LdcInsnNode)abstractInsnNode).cst.equals(0.2F)) {
                                // Only the second 0.2F goes through getFogColorB. Trace: counter 1
                                // is skipped, 2 gets the hook, 3 or more are skipped.
                                if(index02.incrementAndGet() == 2) {
                                    methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ILOAD, colorAt.intValue()));
                                    methodNode.instructions.insert(abstractInsnNode, invokeHook(Method.getMethod("float getFogColorB(int, float)")));
                                }
                            }
                        }

                        //cap the sum with Math.min
                        else if(abstractInsnNode.getOpcode() == Opcodes.FADD && abstractInsnNode.getPrevious().getOpcode() == Opcodes.FLOAD && ((VarInsnNode)abstractInsnNode.getPrevious()).var == 7) {
                            // Inserted in reverse because each lands directly after the FADD,
                            // giving FADD, FCONST_1, Math.min; e.g. 0.8 + 0.5 becomes min(1.3,
                            // 1.0) = 1.0. Only an FADD whose preceding instruction loads float
                            // slot 7 qualifies.
                            methodNode.instructions.insert(abstractInsnNode, new MethodInsnNode(Opcodes.INVOKESTATIC, "java/lang/Math", "min", "(FF)F", false));
                            methodNode.instructions.insert(abstractInsnNode, new InsnNode(Opcodes.FCONST_1));
                        }

                        // Always false, so every instruction of every getFogColor method is
                        // visited. The counters above depend on this.
                        return false;
                    })
            );
        }

        /**
         * Applied to the vanilla cauldron and to one other cauldron class. It hooks bucket use,
         * lets a hook cancel setWaterLevel, and replaces four methods with hook calls.
         */
        @Nonnull
        private static byte[] transformBlockCauldron(@Nonnull byte[] basicClass) {
            // autoFrames drops frames on read and recomputes them on write, which covers the
            // branch added to setWaterLevel.
            return transformClass(basicClass, true,
                    transformMethod(methodNode -> methodNode.name.equals(DEOBFUSCATED ? "onBlockActivated" : "func_180639_a"), (methodNode, abstractInsnNode) -> {
                        if(abstractInsnNode instanceof MethodInsnNode && ((MethodInsnNode)abstractInsnNode).name.equals(DEOBFUSCATED ? "setWaterLevel" : "func_176590_a")) {
                            final InsnList insnList = new InsnList();
                            // After the first setWaterLevel call in onBlockActivated, slots 4, 1,
                            // 2 and 10 go to placeCapturedEntity as player, world, position and
                            // ItemStack. The call returns void, so the stack is left as it was.
                            insnList.add(new VarInsnNode(Opcodes.ALOAD, 4));
                            insnList.add(new VarInsnNode(Opcodes.ALOAD, 1));
                            insnList.add(new VarInsnNode(Opcodes.ALOAD, 2));
                            insnList.add(new VarInsnNode(Opcodes.ALOAD, 10));
                            //call hook
                            insnList.add(invokeHook(Method.getMethod("void placeCapturedEntity(net.minecraft.entity.player.EntityPlayer, net.minecraft.world.World, net.minecraft.util.math.BlockPos, net.minecraft.item.ItemStack)")));
                            methodNode.instructions.insert(abstractInsnNode, insnList);
                            return true;
                        }

                        return false;
                    }).andThen(
                            transformMethod(methodNode -> methodNode.name.equals(DEOBFUSCATED ? "setWaterLevel" : "func_176590_a"), (methodNode, abstractInsnNode) -> {
                                // The body ignores which instruction it is given and returns true,
                                // so it runs once, on the method's first node. The list is placed
                                // directly after that node.
                                final InsnList insnList = new InsnList();
                                final LabelNode label = new LabelNode();

                                //call hook
                                insnList.add(new VarInsnNode(Opcodes.ALOAD, 0));
                                // Together with the load of this above, pushes the four parameters
                                // (world, position, state and the int level) in the hook's order.
                                insnList.add(new VarInsnNode(Opcodes.ALOAD, 1));
                                insnList.add(new VarInsnNode(Opcodes.ALOAD, 2));
                                insnList.add(new VarInsnNode(Opcodes.ALOAD, 3));
                                insnList.add(new VarInsnNode(Opcodes.ILOAD, 4));
                                //null Optional
                                insnList.add(new InsnNode(Opcodes.ACONST_NULL));
                                // A null Optional and false fill the last two parameters. The
                                // other cauldron rewrite passes a real Optional and true instead.
                                insnList.add(new InsnNode(Opcodes.ICONST_0));
                                insnList.add(invokeHook(new Method("cauldronVaporizeIfNether", "(Lnet/minecraft/block/BlockCauldron;Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/state/IBlockState;ILjava/util/Optional;Z)Z")));
                                //if false skip to the vanilla code
                                insnList.add(new JumpInsnNode(Opcodes.IFEQ, label));
                                //end method w/o vanilla check running
                                insnList.add(new InsnNode(Opcodes.RETURN));
                                //else legacy behavior
                                insnList.add(label);
                                // F_SAME marks the label as having the same locals as the previous
                                // frame and an empty stack, which holds because the jump leaves
                                // nothing on the stack.
                                insnList.add(new FrameNode(Opcodes.F_SAME, 0, null, 0, null));
                                methodNode.instructions.insert(methodNode.instructions.getFirst(), insnList);
                                return true;
                            })
                    ).andThen(
                            transformMethodOverride(Method.getMethod("boolean canRenderInLayer(net.minecraft.block.state.IBlockState, net.minecraft.util.BlockRenderLayer)"), methodVisitor -> {
                                //call hook
                                methodVisitor.loadThis();
                                // loadArg(1) is the BlockRenderLayer. The state argument is not
                                // forwarded.
                                methodVisitor.loadArg(1);
                                invokeHook(methodVisitor, Method.getMethod("boolean cauldronCanRenderInLayer(net.minecraft.block.Block, net.minecraft.util.BlockRenderLayer)"));
                            })
                    ).andThen(
                            transformMethodOverride(new Method("isEntityInsideMaterial", "(Lnet/minecraft/world/IBlockAccess;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/state/IBlockState;Lnet/minecraft/entity/Entity;DLnet/minecraft/block/material/Material;Z)Ljava/lang/Boolean;"), methodVisitor -> {
                                //call hooks
                                methodVisitor.loadArg(0);
                                // Parameters are: world 0, position 1, state 2, entity 3, double
                                // 4, material 5, flag 6. World, position, state and material are
                                // pushed first. Entity, flag and the double then go into
                                // cauldronGetYToTest, whose double result completes the five
                                // arguments of cauldronIsEntityInsideMaterial.
                                methodVisitor.loadArg(1);
                                methodVisitor.loadArg(2);
                                methodVisitor.loadArg(5);
                                methodVisitor.loadArg(3);
                                methodVisitor.loadArg(6);
                                methodVisitor.loadArg(4);
                                invokeHook(methodVisitor, Method.getMethod("double cauldronGetYToTest(net.minecraft.entity.Entity, boolean, double)"));
                                invokeHook(methodVisitor, new Method("cauldronIsEntityInsideMaterial", "(Lnet/minecraft/world/IBlockAccess;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/state/IBlockState;Lnet/minecraft/block/material/Material;D)Ljava/lang/Boolean;"));
                            })
                    ).andThen(
                            transformMethodOverride(new Method("isAABBInsideMaterial", "(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/util/math/AxisAlignedBB;Lnet/minecraft/block/material/Material;)Ljava/lang/Boolean;"), methodVisitor -> {
                                // Passes all four arguments through unchanged, and the hook's
                                // Boolean is returned. The liquid variant below does the same with
                                // three arguments.
                                methodVisitor.loadArg(0);
                                methodVisitor.loadArg(1);
                                methodVisitor.loadArg(2);
                                methodVisitor.loadArg(3);
                                invokeHook(methodVisitor, new Method("cauldronIsAABBInsideMaterial", "(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/util/math/AxisAlignedBB;Lnet/minecraft/block/material/Material;)Ljava/lang/Boolean;"));
                            })
                    ).andThen(
                            transformMethodOverride(new Method("isAABBInsideLiquid", "(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/util/math/AxisAlignedBB;)Ljava/lang/Boolean;"), methodVisitor -> {
                                methodVisitor.loadArg(0);
                                methodVisitor.loadArg(1);
                                methodVisitor.loadArg(2);
                                invokeHook(methodVisitor, new Method("cauldronIsAABBInsideLiquid", "(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/util/math/AxisAlignedBB;)Ljava/lang/Boolean;"));
                            })
                    )
            );
        }

        /**
         * In another mod's cauldron tile entity, adds placeCapturedEntity after sound lookups and
         * replaces setWaterLevel with the vaporize hook.
         */
        @Nonnull
        private static byte[] transformInspirationsCauldron(@Nonnull byte[] basicClass) {
            return transformClass(basicClass, false,
                    transformMethod(methodNode -> methodNode.name.equals("interact"), (methodNode, abstractInsnNode) -> {
                        // Matches the node right after any getSound call. The hook call goes after
                        // that node, with slots 3, 0, 1 and 5 as player, world, position and
                        // ItemStack. No branch returns true, so every getSound site and every
                        // setWaterLevel call in interact is handled.
                        if(abstractInsnNode.getPrevious() instanceof MethodInsnNode && ((MethodInsnNode)abstractInsnNode.getPrevious()).name.equals("getSound")) {
                            final InsnList insnList = new InsnList();
                            insnList.add(new VarInsnNode(Opcodes.ALOAD, 3));
                            insnList.add(new VarInsnNode(Opcodes.ALOAD, 0));
                            insnList.add(new VarInsnNode(Opcodes.ALOAD, 1));
                            insnList.add(new VarInsnNode(Opcodes.ALOAD, 5));
                            insnList.add(invokeHook(Method.getMethod("void placeCapturedEntity(net.minecraft.entity.player.EntityPlayer, net.minecraft.world.World, net.minecraft.util.math.BlockPos, net.minecraft.item.ItemStack)")));
                            methodNode.instructions.insert(abstractInsnNode, insnList);
                        }

                        //replace setWaterLevel with the vaporize hook
                        else if(abstractInsnNode instanceof MethodInsnNode && ((MethodInsnNode)abstractInsnNode).name.equals(DEOBFUSCATED ? "setWaterLevel" : "func_176590_a")) {
                            // The removed call had the block, world, position, state and int level
                            // on the stack. To these are added the fluid stack of slot 12 (which
                            // must hold a CauldronState), wrapped by Optional.ofNullable, and
                            // true, so the stack matches cauldronVaporizeIfNether's seven
                            // parameters. POP drops the hook's boolean, because setWaterLevel
                            // returned void.
                            methodNode.instructions.insertBefore(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 12));
                            methodNode.instructions.insertBefore(abstractInsnNode, new MethodInsnNode(Opcodes.INVOKEVIRTUAL, "knightminer/inspirations/library/recipe/cauldron/ICauldronRecipe$CauldronState", "getFluidStack", "()Lnet/minecraftforge/fluids/FluidStack;", false));
                            methodNode.instructions.insertBefore(abstractInsnNode, new MethodInsnNode(Opcodes.INVOKESTATIC, "java/util/Optional", "ofNullable", "(Ljava/lang/Object;)Ljava/util/Optional;", false));
                            methodNode.instructions.insertBefore(abstractInsnNode, new InsnNode(Opcodes.ICONST_1));
                            methodNode.instructions.insertBefore(abstractInsnNode, invokeHook(new Method("cauldronVaporizeIfNether", "(Lnet/minecraft/block/BlockCauldron;Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/state/IBlockState;ILjava/util/Optional;Z)Z")));
                            methodNode.instructions.insertBefore(abstractInsnNode, new InsnNode(Opcodes.POP));
                            methodNode.instructions.remove(abstractInsnNode);
                        }

                        return false;
                    })
            );
        }

        /**
         * Reroutes one colour call in a tile renderer through a hook that also receives the tile
         * entity.
         */
        @Nonnull
        private static byte[] transformBotania(@Nonnull byte[] basicClass) {
            return transformClass(basicClass, false,
                    transformMethod(methodNode -> methodNode.name.equals("render"), (methodNode, abstractInsnNode) -> {
                        if(abstractInsnNode instanceof MethodInsnNode && ((MethodInsnNode)abstractInsnNode).name.equals(DEOBFUSCATED ? "color" : "func_179131_c") && abstractInsnNode.getPrevious().getOpcode() == Opcodes.FLOAD) {
                            // Matches only a color call whose last argument came from an FLOAD.
                            // Slot 1 is added as a TileEntity, and the hook takes the four floats
                            // plus the tile entity in place of the removed call. Only the first
                            // such call is changed.
                            methodNode.instructions.insert(abstractInsnNode, invokeHook(new Method("color", "(FFFFLnet/minecraft/tileentity/TileEntity;)V")));
                            methodNode.instructions.insert(abstractInsnNode, new VarInsnNode(Opcodes.ALOAD, 1));
                            methodNode.instructions.remove(abstractInsnNode);
                            return true;
                        }

                        return false;
                    })
            );
        }

        /**
         * Forces a static boolean flag to false in each class it is applied to.
         */
        @Nonnull
        private static byte[] transformWaterColorsAADisable(@Nonnull byte[] basicClass) {
            return transformClass(basicClass, false,
                    transformMethod(methodNode -> true, (methodNode, abstractInsnNode) -> {
                        // Every read of a static field named newWaterColors, in every method,
                        // becomes the constant 0, so code that branches on the flag takes its
                        // false path. The field's owner is not checked.
                        if(abstractInsnNode.getOpcode() == Opcodes.GETSTATIC && ((FieldInsnNode)abstractInsnNode).name.equals("newWaterColors")) {
                            methodNode.instructions.insert(abstractInsnNode, new InsnNode(Opcodes.ICONST_0));
                            methodNode.instructions.remove(abstractInsnNode);
                        }

                        return false;
                    })
            );
        }

        /**
         * Makes a fog handler take its position and fog colour from hooks instead of its own
         * lookups.
         */
        @Nonnull
        private static byte[] transformWaterColorsAAFog(@Nonnull byte[] basicClass) {
            return transformClass(basicClass, false,
                    transformMethod(methodNode -> methodNode.name.equals("onRenderFogDensity"), (methodNode, abstractInsnNode) -> {
                        // The first getPosition() call in onRenderFogDensity is swapped for the
                        // static hook. The receiver it would have used becomes the hook's
                        // argument, so that receiver must be an EntityPlayer.
                        if(checkMethod(abstractInsnNode, new Method(DEOBFUSCATED ? "getPosition" : "func_180425_c", "()Lnet/minecraft/util/math/BlockPos;"))) {
                            methodNode.instructions.insert(abstractInsnNode, invokeHook(Method.getMethod("net.minecraft.util.math.BlockPos getPlayerCameraPos(net.minecraft.entity.player.EntityPlayer)")));
                            methodNode.instructions.remove(abstractInsnNode);
                            return true;
                        }

                        return false;
                    })
                    .andThen(
                        transformMethod(methodNode -> methodNode.name.equals("onRenderFogColor"), (methodNode, abstractInsnNode) -> {
                            // Both hooks go directly after the call in reverse order, giving call,
                            // getPlayerCameraPos, getFogColorAtPos. The call and the two nodes
                            // before it are then removed. What was pushed before those two nodes
                            // must therefore be an IBlockAccess and then an EntityPlayer: the
                            // world goes to getFogColorAtPos, and the camera hook turns the player
                            // into its position.
                            if(checkMethod(abstractInsnNode, Method.getMethod("int getWaterFogColorForBiome(net.minecraft.world.biome.Biome)"))) {
                                methodNode.instructions.insert(abstractInsnNode, invokeHook(Method.getMethod("int getFogColorAtPos(net.minecraft.world.IBlockAccess, net.minecraft.util.math.BlockPos)")));
                                methodNode.instructions.insert(abstractInsnNode, invokeHook(Method.getMethod("net.minecraft.util.math.BlockPos getPlayerCameraPos(net.minecraft.entity.player.EntityPlayer)")));
                                // Each getPrevious() is read after the removal before it, so these
                                // two lines drop the two nodes immediately before the call.
                                methodNode.instructions.remove(abstractInsnNode.getPrevious());
                                methodNode.instructions.remove(abstractInsnNode.getPrevious());
                                methodNode.instructions.remove(abstractInsnNode);
                                return true;
                            }

                            return false;
                        })
                    )
            );
        }

        /**
         * Replaces two biome colour lookups with thin forwards to the hooks.
         */
        @Nonnull
        private static byte[] transformWaterColorsAARedirect(@Nonnull byte[] basicClass) {
            return transformClass(basicClass, false,
                    transformMethodOverride(Method.getMethod("int getWaterFogColorForBiome(net.minecraft.world.biome.Biome)"), methodVisitor -> {
                        methodVisitor.loadArg(0);
                        invokeHook(methodVisitor, Method.getMethod("int getWaterFogColorForBiome(net.minecraft.world.biome.Biome)"));
                    })
                    .andThen(
                        transformMethodOverride(Method.getMethod("int getWaterColorForBiome(net.minecraft.world.biome.Biome, int)"), methodVisitor -> {
                            // The int parameter is not forwarded; only the biome reaches the hook.
                            methodVisitor.loadArg(0);
                            invokeHook(methodVisitor, Method.getMethod("int getWaterColorForBiome(net.minecraft.world.biome.Biome)"));
                        })
                    )
            );
        }

        /**
         * Cuts a fog colour event handler short.
         */
        @Nonnull
        private static byte[] transformWaterColorsBOP(@Nonnull byte[] basicClass) {
            return transformClass(basicClass, true,
                    transformMethod(methodNode -> methodNode.name.equals("onGetFogColor"), (methodNode, abstractInsnNode) -> {
                        if(abstractInsnNode.getOpcode() == Opcodes.ASTORE && ((VarInsnNode)abstractInsnNode).var == 8) {
                            // A void RETURN right after the first store into slot 8 ends
                            // onGetFogColor there. The code after it is no longer reached, and
                            // autoFrames rebuilds the frames.
                            methodNode.instructions.insert(abstractInsnNode, new InsnNode(Opcodes.RETURN));
                            return true;
                        }

                        return false;
                    })
            );
        }

        /**
         * Makes a crucible renderer draw with the hook's water sprite.
         */
        @Nonnull
        private static byte[] transformThaumcraft(@Nonnull byte[] basicClass) {
            return transformClass(basicClass, false,
                    transformMethod(methodNode -> methodNode.name.equals("renderFluid"), (methodNode, abstractInsnNode) -> {
                        if(abstractInsnNode instanceof MethodInsnNode && ((MethodInsnNode)abstractInsnNode).name.equals(DEOBFUSCATED ? "getTexture" : "func_178122_a")) {
                            // Inserted in reverse, so getTexture's sprite is popped and
                            // getWaterTexture() pushes the replacement. Only the first getTexture
                            // call in renderFluid is changed.
                            methodNode.instructions.insert(abstractInsnNode, invokeHook(Method.getMethod("net.minecraft.client.renderer.texture.TextureAtlasSprite getWaterTexture()")));
                            methodNode.instructions.insert(abstractInsnNode, new InsnNode(Opcodes.POP));
                            return true;
                        }

                        return false;
                    })
            );
        }

        /**
         * Parses the bytes into a ClassNode, applies the consumer, and writes the result. Max
         * stack and locals are always recomputed. Frames are recomputed only when autoFrames is
         * true; otherwise the frames read in are written back as they are.
         */
        @Nonnull
        private static byte[] transformClass(@Nonnull byte[] basicClass, boolean autoFrames, @Nonnull Consumer<ClassNode> consumer) {
            final ClassNode classNode = new ClassNode();
            new ClassReader(basicClass).accept(classNode, autoFrames ? ClassReader.SKIP_FRAMES : 0);
            consumer.accept(classNode);

            final ClassWriter classWriter = new ClassWriter(ClassWriter.COMPUTE_MAXS | (autoFrames ? ClassWriter.COMPUTE_FRAMES : 0));
            classNode.accept(classWriter);
            return classWriter.toByteArray();
        }

        /**
         * Visits, in order, each method that passes the predicate and each of its instructions,
         * using a snapshot array. Nodes inserted during the visit are therefore not visited, and
         * removing the current node does not break the loop. The first true ends the whole
         * consumer, so later instructions and later matching methods are skipped.
         */
        @Nonnull
        private static Consumer<ClassNode> transformMethod(@Nonnull Predicate<MethodNode> methodCondition, @Nonnull BiPredicate<MethodNode, AbstractInsnNode> instructionCondition) {
            return classNode -> {
                for(final MethodNode methodNode : classNode.methods) {
                    if(methodCondition.test(methodNode)) {
                        for(final AbstractInsnNode abstractInsnNode : methodNode.instructions.toArray()) {
                            if(instructionCondition.test(methodNode, abstractInsnNode)) return;
                        }
                    }
                }
            };
        }

        /**
         * Replaces the method with the same name and descriptor with a generated one, or adds it
         * when there is none. The new method keeps the access flags of the removed method, or
         * ACC_PUBLIC if there was none. Its body is whatever the consumer emits, followed by a
         * return.
         */
        @Nonnull
        private static Consumer<ClassNode> transformMethodOverride(@Nonnull Method methodBase, @Nonnull Consumer<GeneratorAdapter> consumer) {
            return classNode -> {
                final MutableInt newAccess = new MutableInt(Opcodes.ACC_PUBLIC);

                //remove old method
                classNode.methods.removeIf(methodNode -> {
                    if(methodNode.name.equals(methodBase.getName()) && methodNode.desc.equals(methodBase.getDescriptor())) {
                        newAccess.setValue(methodNode.access);
                        return true;
                    }

                    return false;
                });

                //add new method
                final MethodNode newMethod = new MethodNode(newAccess.intValue(), methodBase.getName(), methodBase.getDescriptor(), null, null);
                // The adapter writes straight into newMethod, and its access flags decide whether
                // argument slots start after this.
                final GeneratorAdapter visitor = new GeneratorAdapter(newMethod.access, methodBase, newMethod);
                consumer.accept(visitor);
                // returnValue picks the return opcode from the descriptor, so the consumer only
                // has to leave the result on the stack, or nothing for void.
                visitor.returnValue();
                visitor.endMethod();
                classNode.methods.add(newMethod);
            };
        }

        /**
         * True only for a method call whose name and descriptor both match. The owner and the call
         * opcode are ignored.
         */
        private static boolean checkMethod(@Nonnull AbstractInsnNode abstractInsnNode, @Nonnull Method method) {
            return abstractInsnNode instanceof MethodInsnNode && ((MethodInsnNode)abstractInsnNode).name.equals(method.getName()) && ((MethodInsnNode)abstractInsnNode).desc.equals(method.getDescriptor());
        }

        /**
         * Builds a static call to ASMHooks from the given name and descriptor. The hook's
         * parameters must match, in order, what the spliced code leaves on the stack.
         */
        @Nonnull
        private static MethodInsnNode invokeHook(@Nonnull Method hook) {
            return new MethodInsnNode(Opcodes.INVOKESTATIC, "git/jbredwards/ocean_api/mod/core/ASMHooks", hook.getName(), hook.getDescriptor(), false);
        }

        /**
         * For GeneratorAdapter bodies: builds the same node and replays it into the visitor.
         */
        private static void invokeHook(@Nonnull MethodVisitor methodVisitor, @Nonnull Method hook) {
            invokeHook(hook).accept(methodVisitor);
        }
    }

    /**
     * The binary name uses $ so that the loader can find and instantiate the nested Transformer.
     */
    @Nonnull
    @Override
    public String[] getASMTransformerClass() {
        return new String[] { "git.jbredwards.ocean_api.mod.core.ASMHandler$Transformer" };
    }

    /**
     * No mod container class is supplied.
     */
    @Nullable
    @Override
    public String getModContainerClass() { return null; }

    /**
     * No setup class is supplied.
     */
    @Nullable
    @Override
    public String getSetupClass() { return null; }

    /**
     * Ignores the loader's data.
     */
    @Override
    public void injectData(@Nonnull Map<String, Object> data) {}

    /**
     * No access transformer is supplied.
     */
    @Nullable
    @Override
    public String getAccessTransformerClass() { return null; }
}
