// Stand-in for the game's entity types.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>();
    public static final EntityType<Wolf> WOLF = new EntityType<>();
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>();
}
