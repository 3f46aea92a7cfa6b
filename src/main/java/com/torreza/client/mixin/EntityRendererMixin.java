/*
 * Hooks the entity renderer's packed light lookup at its return and substitutes a brighter block
 * component from the beam, leaving the result unchanged when the beam reports no light for the
 * entity.
 */
package com.torreza.client.mixin;

import com.torreza.client.BeamRenderer;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Raises an entity's block light to the beam's light level when the beam is
 * brighter, keeping the original sky light.
 */
@Mixin(EntityRenderer.class)
abstract class EntityRendererMixin<T extends Entity> {

    @Inject(method = "getLight", at = @At("RETURN"), cancellable = true)
    private void flashlight$lightInBeam(T entity, float partialTick,
                                        CallbackInfoReturnable<Integer> cir) {
        int beam = BeamRenderer.entityLight(entity, partialTick);
        // A non-positive beam level means the vanilla packed value is returned as is.
        if (beam <= 0) return;
        int packed = cir.getReturnValueI();
        // Only the block component is compared, so a beam of 10 over a packed block light of 3
        // yields block 10 with the same sky light, while a beam of 2 changes nothing.
        if (beam > LightTexture.m_109883_(packed)) {
            cir.setReturnValue(LightTexture.m_109885_(beam, LightTexture.m_109894_(packed)));
        }
    }
}
