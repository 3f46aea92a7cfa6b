// Stand-in for Minecraft's entity renderers: an entity's light, with the mixins' RETURN injections into getLight applied.
package net.minecraft.client.renderer.entity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class EntityRenderer<T extends Entity> {
    private static List<Handler> handlers;

    private record Handler(Object mixin, Method method, boolean cancellable) {
    }

    /** Block and sky light at the entity's block, the sky less the level's darkening; then the injections. */
    public int getLight(T entity, float partialTick) {
        Level level = entity.m_9236_();
        BlockPos pos = BlockPos.m_274446_(entity.m_20318_(partialTick));
        // Minecraft reports block light 15 for a burning entity and takes sky light as stored,
        // leaving darkening to the lightmap; this stub ignores fire and subtracts the level's sky
        // darkening here.
        int sky = Math.max(0, level.m_45517_(LightLayer.SKY, pos) - level.m_7445_());
        Integer light = LightTexture.m_109885_(level.m_45517_(LightLayer.BLOCK, pos), sky);
        try {
            if (handlers == null) handlers = load();
            for (Handler h : handlers) {
                CallbackInfoReturnable<Integer> cir = new CallbackInfoReturnable<>("getLight", h.cancellable, light);
                h.method.invoke(h.mixin, entity, partialTick, cir);
                light = cir.getReturnValue();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mixin failed", e);
        }
        return light;
    }

    /** The injections of the mixins targeting this class that the configs in each manifest's MixinConfigs list. */
    private static List<Handler> load() throws Exception {
        List<Handler> found = new ArrayList<>();
        ClassLoader loader = EntityRenderer.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
            String configs;
            try (InputStream in = url.openStream()) {
                configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
            }
            for (String config : configs == null ? new String[0] : configs.split(",")) {
                JsonObject json;
                try (InputStream in = loader.getResourceAsStream(config.trim())) {
                    json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                }
                for (String list : new String[] {"mixins", "client"}) {
                    if (!json.has(list)) continue;
                    for (JsonElement name : json.getAsJsonArray(list)) {
                        String mixin = json.get("package").getAsString() + "." + name.getAsString();
                        if (targetsThis(loader, mixin)) injections(Class.forName(mixin, true, loader), found);
                    }
                }
            }
        }
        return found;
    }

    /** @Mixin stays in the class file only, so it is read from there. */
    private static boolean targetsThis(ClassLoader loader, String mixin) throws Exception {
        ClassNode node = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(mixin.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        return node.invisibleAnnotations != null && node.invisibleAnnotations.stream()
                .filter(a -> a.desc.equals(Type.getDescriptor(Mixin.class)) && a.values != null)
                .flatMap(a -> a.values.stream())
                .anyMatch(v -> v instanceof List<?> targets && targets.contains(Type.getType(EntityRenderer.class)));
    }

    private static void injections(Class<?> mixin, List<Handler> found) throws Exception {
        Object instance = null;
        for (Method m : mixin.getDeclaredMethods()) {
            Inject inject = m.getAnnotation(Inject.class);
            // Only RETURN injections into a method named getLight are run, reflectively after the
            // light is computed; any other injection of the mixin is skipped, unlike Mixin, which
            // weaves all of them into the class.
            if (inject == null || !List.of(inject.method()).contains("getLight") || !inject.at()[0].value().equals("RETURN")) {
                continue;
            }
            // Handlers run on an instance of a generated subclass of the mixin, not on the
            // renderer as under Mixin, so the mixin's this and shadowed members do not refer to
            // the renderer.
            if (instance == null) instance = instantiate(mixin);
            m.setAccessible(true);
            found.add(new Handler(instance, m, inject.cancellable()));
        }
    }

    /** An instance of the abstract mixin: a tiny concrete subclass defined beside it. */
    private static Object instantiate(Class<?> mixin) throws Exception {
        String parent = Type.getInternalName(mixin);
        ClassWriter w = new ClassWriter(0);
        w.visit(Opcodes.V17, Opcodes.ACC_FINAL | Opcodes.ACC_SUPER, parent + "$Applied", null, parent, null);
        MethodVisitor init = w.visitMethod(0, "<init>", "()V", null, null);
        init.visitCode();
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, parent, "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(1, 1);
        init.visitEnd();
        Class<?> applied = MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(w.toByteArray());
        Constructor<?> constructor = applied.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
