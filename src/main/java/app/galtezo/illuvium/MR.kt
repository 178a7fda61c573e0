/*
 * Gathers resource containers under one object, with one nested object per resource kind, each
 * implementing the moko-resources ResourceContainer interface for its own resource type.
 */
package app.galtezo.illuvium

import dev.icerock.moko.resources.AssetResource
import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.StringResource

/**
 * The nested objects declare no members here, so each one exposes only what ResourceContainer
 * itself supplies.
 */
object MR {
    object strings : ResourceContainer<StringResource>
    object plurals : ResourceContainer<PluralsResource>
    object images : ResourceContainer<ImageResource>
    object fonts : ResourceContainer<FontResource>
    object files : ResourceContainer<FileResource>
    object colors : ResourceContainer<ColorResource>
    object assets : ResourceContainer<AssetResource>
}
