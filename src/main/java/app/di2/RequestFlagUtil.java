/*
 * Finishes registering a Koin BeanDefinition. It resolves the start and override options, merges
 * them with the module's own settings, and saves the definition in the module's root scope.
 */
package app.di2;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;

public final class RequestFlagUtil {

    public static void applyFlags(boolean createdAtStart, boolean override, int flags,
                             Module moduleDefinition, BeanDefinition builder) {
        // Bits 1 and 2 of flags mark arguments left at their default
        final boolean createdAtStartResolved = (flags & 1) != 0 ? false : createdAtStart;
        // Example: createdAtStart true with flags 1 resolves to false. A module whose
        // createAtStart is true still forces the option to true on the next line.
        final boolean overrideResolved = (flags & 2) != 0 ? false : override;
        builder.getOptions().setCreatedAtStart(createdAtStartResolved || moduleDefinition.getCreateAtStart());
        builder.getOptions().setOverride(overrideResolved || moduleDefinition.getOverride());
        moduleDefinition.getRootScope().save(builder, builder.getOptions().getOverride());
    }

}
