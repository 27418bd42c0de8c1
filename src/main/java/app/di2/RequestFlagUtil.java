package app.di2;

import app.di.ModelBuilder;
import app.modules.ModuleDefinition;

public final class RequestFlagUtil {

    /**
     * Applies the resolved creation options to the builder and then registers it in the module's
     * list.
     */
    public static void applyFlags(boolean createdAtStart, boolean override, int flags,
                             ModuleDefinition moduleDefinition, ModelBuilder builder) {
        // Bits 1 and 2 of flags mark arguments left at their default
        final boolean createdAtStartResolved = (flags & 1) != 0 ? false : createdAtStart;
        // Example: flags = 3 with both arguments true resolves both to false, so only the module's
        // own settings apply.
        final boolean overrideResolved = (flags & 2) != 0 ? false : override;
        // A module-level true always wins, so a definition cannot switch off an option set for its
        // whole module.
        builder.options.createdAtStart = createdAtStartResolved || moduleDefinition.createdAtStart;
        builder.options.override = overrideResolved || moduleDefinition.override;
        // Added only after its options are final.
        moduleDefinition.modules.add(builder);
    }

}
