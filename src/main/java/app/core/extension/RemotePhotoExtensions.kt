/*
 * Maps a remote photo to User.Photo, keeping each size's URL or null.
 */
package app.core.extension

import app.data.user.entity.RemotePhoto
import app.user.User

fun RemotePhoto.toDomain(): User.Photo = User.Photo(default, large?.url, medium?.url, small?.url)
