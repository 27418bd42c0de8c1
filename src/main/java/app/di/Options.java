/*
 * Pair of flags with value equality: createdAtStart and override. The three-argument constructor
 * takes a bit mask that resets the chosen flags to false. The no-argument constructor passes mask
 * 3, so both flags end up false.
 */
package app.di;

public final class Options {
    public boolean createdAtStart;

    public boolean override;

    public Options(boolean createdAtStart, boolean override) {
        this.createdAtStart = createdAtStart;
        this.override = override;
    }

    public Options() {
        this(false, false, 3);
    }

    // Bits 0 and 1 of i replace the matching argument with its default value.
    public Options(boolean createdAtStart, boolean override, int i) {
        // Bit 1 clears createdAtStart and bit 2 clears override, e.g. arguments (true, true, 2)
        // give createdAtStart true and override false.
        this((i & 1) != 0 ? false : createdAtStart, (i & 2) != 0 ? false : override);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Options) {
                Options options = (Options) obj;
                if (this.createdAtStart == options.createdAtStart) {
                    if (this.override == options.override) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean createdAtStart = this.createdAtStart;
        int overrideHash = 1;
        // Each flag counts as 0 or 1 and the hash is createdAtStart times 31 plus override, so the
        // four flag states hash to 0, 1, 31 and 32, all distinct.
        int result = (createdAtStart ? 1 : 0) * 31;
        boolean override = this.override;
        if (!override) {
            overrideHash = 0;
        }
        return result + overrideHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = androidx.activity.b_2.a("Options(isCreatedAtStart=");
        builder.append(this.createdAtStart);
        builder.append(", override=");
        builder.append(this.override);
        builder.append(')');
        return builder.toString();
    }
}
