/*
 * Accepts a file only when its name, without its folder, equals name exactly; kind is stored, but
 * every branch of accept makes the same case-sensitive comparison.
 */
package app.observer;

import java.io.File;
import java.io.FileFilter;

public final class NameFilter implements FileFilter {
  public final int kind;
  public final String name;

  public NameFilter(String name, int flag) {
    this.kind = flag;
    this.name = name;
  }

  @Override
  public final boolean accept(File pathname) {
    switch (this.kind) {
      case 0:
      case 1:
      case 2:
      case 3:
        return pathname.getName().equals(this.name);
      default:
        return pathname.getName().equals(this.name);
    }
  }
}
