package util.paths

import java.nio.file.Path
import java.nio.file.Paths

/**
 * 包名: util.paths
 * 类的简介: 相对路径
 */
object RelativePaths {
    // parent
    private val parentDir = Paths.get("..")
    // empty
    private val emptyPath = Paths.get("")

    /**
     * 计算相对路径
     * @param path 要求得相对路径的path
     * @param base 相对于哪个base
     * @return 相对路径
     */
    public fun relativize(path: Path, base: Path): Path {
        val folder = base.normalize()
        val file = path.normalize()
        var result = file
        val relativePath = folder.relativize(file)
        // Only leading ".." components are compared. If base climbs higher than path, no relative
        // path exists, so the method throws. For example, base "../../a" with path "../b" throws
        // at i = 1.
        for (i in 0 until folder.nameCount) {
            val folderComponent = folder.getName(i)

            // If a component is not .. We have the maximum of matching components
            if (folderComponent != parentDir) {
                break
            }

            // The base climbs up further than the path does => no relative path exists.
            if (i >= file.nameCount || file.getName(i) != parentDir) {
                throw IllegalArgumentException("Unable to compute relative path")
            }
        }
        // When base normalizes to the empty path and differs from path, the normalized path is
        // returned as it is. For example, base "" with path "a/b" gives "a/b".
        if (file == folder || folder != emptyPath) {
            val asString = relativePath.toString()
            // A leading separator is stripped so that the result is relative.
            if (asString.startsWith(relativePath.fileSystem.separator)) {
                // Removing leading file sep char => A relative path.
                val reducedPath =
                    asString.drop(relativePath.fileSystem.separator.length).toString()
                result = relativePath.fileSystem.getPath(reducedPath)
            } else {
                result = relativePath
            }
        }
        return result
    }
}
