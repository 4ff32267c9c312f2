/*
 * Setters return this so an event can be built in one chain. Until they are set, the name is null
 * and enabled is false.
 */
package unnamed;

/**
 * An analytics event telling that the named toggle was turned on or off.
 */
public class ToggleEvent {

    private String name;
    private boolean enabled;

    public ToggleEvent setName(String name) {
        this.name = name;
        return this;
    }

    public ToggleEvent setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
