// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;

import net.neoforged.neoforge.attachment.AttachmentHolder;

/**
 * Has no position, type or state, unlike Minecraft's BlockEntity.
 */
public class BlockEntity extends AttachmentHolder {}
