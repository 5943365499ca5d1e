import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Minimal stand-in for Android's Jetifier: rewrites references to the old support library
 * (android.support.*) into AndroidX in a jar's classes, and writes them to an output folder.
 * Usage: java -cp asm.jar:asm-commons.jar tools/Jetify.java IN.jar OUT_DIR
 * The map covers what Glide 3.7.0 uses; any other android/support reference fails the build.
 */
public class Jetify {
  static final Map<String, String> MAP = Map.of(
      "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
      "android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity",
      "android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager",
      "android/support/v4/app/FragmentTransaction", "androidx/fragment/app/FragmentTransaction");

  public static void main(String[] args) throws IOException {
    Path out = Paths.get(args[1]);
    Set<String> unmapped = new TreeSet<>();
    Remapper remapper = new Remapper() {
      @Override public String map(String name) {
        String m = MAP.get(name);
        if (m != null) return m;
        if (name.startsWith("android/support/")) unmapped.add(name);
        return name;
      }
    };
    int n = 0;
    try (ZipInputStream zin = new ZipInputStream(new FileInputStream(args[0]))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
        byte[] bytes = zin.readAllBytes();
        if (e.getName().endsWith(".class")) {
          ClassReader cr = new ClassReader(bytes);
          ClassWriter cw = new ClassWriter(0);
          cr.accept(new ClassRemapper(cw, remapper), 0);
          bytes = cw.toByteArray();
          n++;
        }
        Path p = out.resolve(e.getName());
        Files.createDirectories(p.getParent());
        Files.write(p, bytes);
      }
    }
    if (!unmapped.isEmpty()) throw new IllegalStateException("unmapped support classes: " + unmapped);
    System.out.println("jetified " + n + " classes of " + args[0]);
  }
}
