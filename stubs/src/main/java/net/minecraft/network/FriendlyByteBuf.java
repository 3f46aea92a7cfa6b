// Stand-in for Minecraft's packet buffer: what is written is read back in the same order.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.UUID;

public class FriendlyByteBuf {
    private final ByteBuffer buf = ByteBuffer.allocate(1024);

    /** Turns the written bytes around for reading. */
    public FriendlyByteBuf flip() {
        buf.flip();
        return this;
    }

    public void writeByte(int b) {
        buf.put((byte) b);
    }

    public byte readByte() {
        return buf.get();
    }

    public void writeBoolean(boolean b) {
        buf.put((byte) (b ? 1 : 0));
    }

    public boolean readBoolean() {
        return buf.get() != 0;
    }

    public void m_130077_(UUID id) {
        buf.putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits());
    }

    public UUID m_130259_() {
        return new UUID(buf.getLong(), buf.getLong());
    }
}
