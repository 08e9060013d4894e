package archive.zip.util.core;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

/**
 * Unpacks zip archives with zip4j.
 */
public class ZipExtractor {

    /**
     * Unpacks every entry of the archive into the destination folder, creating folders as needed.
     * An empty password means the archive has none.
     */
    public static void extract(String zipPath, String destinationPath, String password) {
        ZipFile zipFile = new ZipFile(zipPath);
        // Null throws here; pass an empty string for an archive without a password.
        if (!password.isEmpty()) {
            zipFile.setPassword(password.toCharArray());
        }
        try {
            zipFile.extractAll(destinationPath);
        } catch (ZipException e) {
            // ZipException is checked, so it is rethrown unchecked and callers need no throws
            // clause.
            throw new RuntimeException(e);
        }
    }
}
