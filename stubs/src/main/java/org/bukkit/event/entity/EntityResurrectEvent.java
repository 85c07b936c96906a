// Stand-in for Paper's API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityResurrectEvent extends Event {
    private final Entity entity;
    private boolean cancelled;

    public EntityResurrectEvent(Entity entity) {
        this.entity = entity;
    }

    /**
     * Returns Entity here, where Bukkit's returns LivingEntity.
     */
    public Entity getEntity() {
        return entity;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
