/*
 * A server tick handler that turns held, switched-on flashlights into placed field_31037 blocks
 * and removes them again. Every fourth tick it checks each online player. If either hand holds a
 * lit FlashlightItem, two points along the look ray, up to 12 and up to 2 steps out, become target
 * cells. Those cells move when next to a class_2346 block. The two maps hold per-player state: the
 * cells placed last time and the world they went into. removeLightBlocks clears both together, so
 * an entry in one always has a partner in the other.
 */
package com.torreza.flashlight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2346;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

public class FlashlightLogic {
    /**
     * Keyed by player UUID; each list holds at most two cells, and the same cell can appear twice.
     */
    private static final Map<UUID, List<class_2338>> lightPositions = new HashMap<>();
    /** The world that each player's positions were placed in; kept and dropped with them. */
    private static final Map<UUID, class_1937> lightWorlds = new HashMap<>();
    /**
     * Counts every server tick and only picks which ticks do work; after int overflow it turns
     * negative, and % 4 still gives 0 on multiples of four.
     */
    private static int tickCounter = 0;
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;
            // Update only every fourth server tick
            if (tickCounter % 4 != 0) return;
            List<class_3222> online = server.method_3760().method_14571();
            for (class_3222 player : online) {
                updatePlayerFlashlight(player);
            }
            // Players no longer online get their blocks cleared.
            for (UUID id : new ArrayList<>(lightPositions.keySet())) {
                if (online.stream().noneMatch(p -> p.method_5667().equals(id))) removeLightBlocks(id);
            }
        });
        // A stopping server clears every player's blocks before the worlds are saved.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Copied for the same reason as in the tick loop.
            for (UUID id : new ArrayList<>(lightPositions.keySet())) removeLightBlocks(id);
        });
    }
    private static void updatePlayerFlashlight(class_3222 player) {
        // Skips players with no world, so the later world reads never see null.
        if (player == null || player.method_37908() == null) return;
        UUID playerId = player.method_5667();
        class_1937 world = player.method_37908();
        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();
        boolean isOn = false;
        // The main hand is checked first; one lit flashlight in either hand is enough.
        if (mainHand != null && mainHand.method_7909() instanceof FlashlightItem && FlashlightItem.isFlashlightOn(mainHand)) {
            isOn = true;
        } else if (offHand != null && offHand.method_7909() instanceof FlashlightItem && FlashlightItem.isFlashlightOn(offHand)) {
            isOn = true;
        }
        // Putting the item away or switching it off removes this player's blocks on the same
        // processed tick.
        if (!isOn) {
            removeLightBlocks(playerId);
            return;
        }
        List<class_2338> targetPositions = new ArrayList<>();
        // calculatePos never returns null, so these checks only keep the near cell from
        // duplicating the far one. For example, with a wall one step away both walks stop at the
        // start cell.
        class_2338 farPos = calculatePos(player, 12);
        class_2338 nearPos = calculatePos(player, 2);
        if (farPos != null) targetPositions.add(farPos);
        if (nearPos != null && !nearPos.equals(farPos)) targetPositions.add(nearPos);
        List<class_2338> placedPositions = new ArrayList<>();
        for (class_2338 pos : targetPositions) {
            // Next to a falling block the light goes above the player instead
            boolean isNearFalling = false;
            // One class_2346 neighbour in any class_2350 direction is enough to move this target.
            for (class_2350 dir : class_2350.values()) {
                if (world.method_8320(pos.method_10093(dir)).method_26204() instanceof class_2346) {
                    isNearFalling = true;
                    break;
                }
            }
            // Both targets can map to this same cell, which puts a duplicate in the list.
            placedPositions.add(isNearFalling ? player.method_24515().method_10084() : pos);
        }
        // A missing entry compares as an empty list with no world, so the first lit tick always
        // writes.
        List<class_2338> oldPositions = lightPositions.getOrDefault(playerId, new ArrayList<>());
        // Blocks are rewritten only when the positions or the world change; the size check also
        // tells apart lists that differ only in duplicates.
        if (lightWorlds.get(playerId) != world || oldPositions.size() != placedPositions.size() || !new HashSet<>(oldPositions).equals(new HashSet<>(placedPositions))) {
            // Old blocks are cleared before placing, so a cell in both lists is first reset and
            // then written again.
            removeLightBlocks(playerId);
            for (class_2338 finalPos : placedPositions) {
                // Only cells that pass method_26215 or already hold field_31037 are written. Other
                // blocks are left alone, but their cell is still recorded and is skipped on
                // removal.
                if (world.method_8320(finalPos).method_26215() || world.method_8320(finalPos).method_27852(class_2246.field_31037)) {
                    class_2758 levelProp = null;
                    // Looks up the "level" property on every write; if none of type class_2758 is
                    // found, the default state is placed.
                    for (class_2769<?> p : class_2246.field_31037.method_9595().method_11659()) {
                        if (p.method_11899().equals("level") && p instanceof class_2758) {
                            levelProp = (class_2758) p;
                            break;
                        }
                    }
                    if (levelProp != null) {
                        world.method_8652(finalPos, class_2246.field_31037.method_9564().method_11657(levelProp, 15), 18);
                    } else {
                        world.method_8652(finalPos, class_2246.field_31037.method_9564(), 18);
                    }
                }
            }
            // Stores the full placedPositions list, including cells that could not be written.
            lightPositions.put(playerId, placedPositions);
            lightWorlds.put(playerId, world);
        }
    }
    private static class_2338 calculatePos(class_3222 player, int range) {
        // Steps along the direction vector from the start point. The first cell that is neither
        // method_26215 nor field_31037 ends the walk, and the previous step's cell is returned.
        class_243 start = player.method_33571();
        class_243 direction = player.method_5828(1.0f);
        class_1937 world = player.method_37908();
        for (int i = 1; i <= range; i++) {
            class_243 checkVec = start.method_1019(direction.method_1021(i));
            class_2338 pos = new class_2338(class_3532.method_15357(checkVec.field_1352), class_3532.method_15357(checkVec.field_1351), class_3532.method_15357(checkVec.field_1350));
            if (!world.method_8320(pos).method_26215() && !world.method_8320(pos).method_27852(class_2246.field_31037)) {
                // Example: if step 3 hits a solid cell, the cell at step 2 is returned; a hit at
                // step 1 returns the start cell itself.
                class_243 prev = start.method_1019(direction.method_1021(i - 1));
                return new class_2338(class_3532.method_15357(prev.field_1352), class_3532.method_15357(prev.field_1351), class_3532.method_15357(prev.field_1350));
            }
        }
        // If nothing blocks the ray within range, the cell at the full range is returned, even
        // inside field_31037.
        class_243 end = start.method_1019(direction.method_1021(range));
        return new class_2338(class_3532.method_15357(end.field_1352), class_3532.method_15357(end.field_1351), class_3532.method_15357(end.field_1350));
    }
    /**
     * The map entries are removed first, so a repeated call does nothing. Only cells still holding
     * field_31037 are reset, in the world they were placed in.
     */
    private static void removeLightBlocks(UUID playerId) {
        List<class_2338> positions = lightPositions.remove(playerId);
        class_1937 world = lightWorlds.remove(playerId);
        // A null list means this player had no entry; when a list exists, its world was stored
        // alongside it.
        if (positions != null) {
            for (class_2338 pos : positions) {
                if (world.method_8320(pos).method_27852(class_2246.field_31037)) {
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 18);
                }
            }
        }
    }
}
