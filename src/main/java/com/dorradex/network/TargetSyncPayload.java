package com.dorradex.network;

import com.dorradex.DorraDex;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Server-to-client payload — tells clients which player a mob is currently targeting.
 *
 * Format: list of entries, each being:
 *   mobUUID (UUID)  +  targetUUID (UUID, or UUID of zeros meaning "no player target")
 */
public record TargetSyncPayload(List<Entry> entries) implements CustomPacketPayload {

    /**
     * Namespace and path identify this payload on the wire; decoding on the other side looks it up
     * by this id.
     */
    public static final Type<TargetSyncPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(DorraDex.MOD_ID, "target_sync")
    );

    /**
     * Sentinel UUID meaning "no player target" (all zeros).
     */
    public static final UUID NO_TARGET = new UUID(0L, 0L);

    /**
     * Each entry encodes as two UUIDs, mob first, then target, and decodes in the same order.
     */
    public record Entry(UUID mobUuid, UUID targetUuid) {
        public static final StreamCodec<ByteBuf, Entry> STREAM_CODEC = StreamCodec.composite(
                UUIDUtil.STREAM_CODEC, Entry::mobUuid,
                UUIDUtil.STREAM_CODEC, Entry::targetUuid,
                Entry::new
        );
    }

    /**
     * Wraps entries in a count-prefixed list, so an empty list still encodes and decodes as zero
     * entries.
     */
    public static final StreamCodec<ByteBuf, TargetSyncPayload> STREAM_CODEC = Entry.STREAM_CODEC
            .apply(ByteBufCodecs.list())
            .map(TargetSyncPayload::new, TargetSyncPayload::entries);

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
