// Stand-in for YACL's platform helper: the config folder in the game's (working) directory.
package dev.isxander.yacl3.platform

import java.nio.file.Path

object YACLPlatform {
    fun getConfigDir(): Path = Path.of("config")
}
