import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Run by exec-maven-plugin as {@code java src/build/UnpackAars.java AAR_DIR UNPACK_DIR CLASSES_DIR}
 * (JDK 11+ single-file source launch). Maven's own unpack goals cannot open .aar files
 * ("No such archiver: 'aar'"), so: every AAR_DIR/NAME.aar is unpacked to UNPACK_DIR/NAME/
 * (res/, AndroidManifest.xml, R.txt, ...), and the classes in its classes.jar and libs/*.jar
 * are unpacked into CLASSES_DIR, which Maven already has on the class path.
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]);
        Path unpacked = Paths.get(args[1]);
        Path classes = Paths.get(args[2]);
        try (DirectoryStream<Path> list = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : list) {
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path dir = unpacked.resolve(name);
                unzip(aar, dir, false);
                unzipIfPresent(dir.resolve("classes.jar"), classes);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path jar : jars) {
                            unzipIfPresent(jar, classes);
                        }
                    }
                }
            }
        }
    }

    private static void unzipIfPresent(Path jar, Path dest) throws IOException {
        if (Files.isRegularFile(jar)) {
            unzip(jar, dest, true);
        }
    }

    private static void unzip(Path zip, Path dest, boolean skipMetaInf) throws IOException {
        Path root = dest.toAbsolutePath().normalize();
        try (InputStream in = Files.newInputStream(zip); ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (skipMetaInf && e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Path target = root.resolve(e.getName()).normalize();
                if (!target.startsWith(root)) {
                    throw new IOException("bad entry " + e.getName() + " in " + zip);
                }
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
