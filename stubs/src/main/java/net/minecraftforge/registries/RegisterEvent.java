// Stand-in for Forge's registry event: posted once on the mod bus, first.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
