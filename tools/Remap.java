/*
 * Reads the jar named by the first argument and writes every entry except directories and META-INF
 * files under the folder named by the second, keeping each entry's path. Class files are rewritten
 * with ASM so that every type name starting with a prefix in NAMES is renamed; other entries are
 * copied byte for byte. Skipping META-INF drops the manifest and any signature files.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Copies a jar's classes into a folder, renaming the old support-library types they use. */
public class Remap {
    static final String[][] NAMES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v7/app/ActionBar", "androidx/appcompat/app/ActionBar"},
        {"android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"},
        {"android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar"},
        {"android/support/media/ExifInterface", "androidx/exifinterface/media/ExifInterface"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper(Opcodes.ASM9) {
            @Override public String map(String name) {
                // The first matching pair wins and only the matched prefix is replaced, so
                // android/support/v4/app/FragmentActivity becomes
                // androidx/fragment/app/FragmentActivity because the Fragment entry matches it as
                // a prefix.
                for (String[] pair : NAMES) {
                    if (name.startsWith(pair[0])) return pair[1] + name.substring(pair[0].length());
                }
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                Path out = Paths.get(args[1], e.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, bytes);
            }
        }
    }
}
