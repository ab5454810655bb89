// Stand-in for Cobblemon's rotation helper.
package com.cobblemon.mod.common.util.math

import org.joml.Quaternionf
import org.joml.Vector3f

fun fromEulerXYZDegrees(quaternion: Quaternionf, degrees: Vector3f): Quaternionf {
    val radians = Vector3f(degrees).mul(Math.toRadians(1.0).toFloat())
    return quaternion.rotationXYZ(radians.x, radians.y, radians.z)
}
