/*
 * Picks an RGB color for a subtitle from its translation key. It finds the key in the component
 * tree, then checks it against fixed suffixes, prefixes and substrings. If none match, it tries
 * each dot-separated segment as an entity path through the hostility probe.
 */
package com.dorradex.client;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.phys.Vec3;

public final class SubtitleColorizer {

    public static final int DEFAULT     = 0xFFFFFF;
    public static final int DANGER      = 0xFF5555;
    public static final int CREEPER     = 0x55FF55;
    public static final int WARDEN      = 0x55FFFF;
    public static final int ENDER_DRAGON = 0xD8B4FE;

    private SubtitleColorizer() {}

    public static int applyColor(Component component, int packedColor) {
        return applyColor(component, null, packedColor);
    }

    public static int applyColor(Component component, Vec3 soundLocation, int packedColor) {
        // Keeps the caller's alpha and replaces only the RGB part. For example, packed 0x80FFFFFF
        // with a danger key gives 0x80000000 | 0xFF5555 = 0x80FF5555.
        int alpha = packedColor & 0xFF000000;
        int rgb = colorFor(component, soundLocation) & 0x00FFFFFF;
        return alpha | rgb;
    }

    public static int colorFor(Component component, Vec3 soundLocation) {
        String key = extractKey(component);
        if (key == null) return DEFAULT;
        return classify(key, soundLocation);
    }

    /**
     * Searches depth-first. The component's own translatable key wins; otherwise the first sibling
     * whose subtree yields a key is used. Null means no key was found, which colorFor maps to
     * DEFAULT.
     */
    private static String extractKey(Component component) {
        if (component == null) return null;

        ComponentContents contents = component.getContents();
        if (contents instanceof TranslatableContents translatable) {
            return translatable.getKey();
        }

        for (Component sibling : component.getSiblings()) {
            String siblingKey = extractKey(sibling);
            if (siblingKey != null) return siblingKey;
        }

        return null;
    }

    private static int classify(String key, Vec3 soundLocation) {
        // Hurt/death subtitles are never colored.
        if (key.endsWith(".death") || key.endsWith(".hurt")) return DEFAULT;

        // Specific entity overrides before hostility probe
        if (key.startsWith("subtitles.entity.warden.")) return WARDEN;
        if (key.startsWith("subtitles.entity.ender_dragon.")) return ENDER_DRAGON;
        if (key.startsWith("subtitles.entity.creeper.")) return CREEPER;

        // This runs after the named-mob prefixes, so a creeper key that contains "explode" stays
        // CREEPER instead of DANGER.
        if (key.contains("explode") || key.contains("explosion")) return DANGER;
        if (key.startsWith("subtitles.entity.lightning_bolt.")) return DANGER;
        if (key.startsWith("subtitles.entity.wither.")) return DANGER;
        if (key.startsWith("subtitles.entity.tnt.")) return DANGER;
        if (key.startsWith("subtitles.event.raid.")) return DANGER;

        if (key.startsWith("subtitles.")) {
            // Segment 0 is "subtitles", so the loop starts at 1 and tries segments left to right.
            // In subtitles.entity.zombie.ambient, "entity" is tried first and is skipped only if
            // the probe returns NO_MATCH.
            String[] segments = key.split("\\.");
            for (int i = 1; i < segments.length; i++) {
                String segment = segments[i];
                if (segment.isEmpty()) continue;
                HostilityProbe.Hostility h = HostilityProbe.check(segment, soundLocation);
                if (h != HostilityProbe.Hostility.NO_MATCH) {
                    // The first segment that isn't NO_MATCH decides the color, and an undecided
                    // UNKNOWN is shown as DANGER.
                    return switch (h) {
                        case HOSTILE_TO_PLAYER -> DANGER;
                        case NOT_HOSTILE       -> DEFAULT;
                        case UNKNOWN           -> DANGER;
                        case NO_MATCH          -> DEFAULT;
                    };
                }
            }
        }

        return DEFAULT;
    }
}
