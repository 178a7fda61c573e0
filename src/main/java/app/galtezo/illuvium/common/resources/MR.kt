/*
 * Wraps resource ids from R in typed moko-resources handles, grouped by kind under one root
 * object, so other code can refer to them as MR.strings.X, MR.images.X or MR.files.X without using
 * R directly. Each nested object is a ResourceContainer for a single resource type. Every property
 * is a val built once, when its enclosing object is first accessed. The plurals, fonts, colors and
 * assets containers hold no members.
 */
package app.galtezo.illuvium.common.resources

import dev.icerock.moko.resources.AssetResource
import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.StringResource

/**
 * Root holder for the typed resource handles. Kotlin initializes each nested object separately and
 * lazily, so touching MR.images does not build the string handles. Each container's type parameter
 * limits it to one resource kind, so a handle cannot end up in the wrong container.
 */
object MR {
    /**
     * Every property here has exactly the same name as the R.string id it wraps. A new string
     * therefore needs both the entry in R and a matching val. A val that names an id missing from
     * R will not compile.
     */
    object strings : ResourceContainer<StringResource> {
        val GenericError_TryAgain: StringResource = StringResource(R.string.GenericError_TryAgain)
        val BottomBar_Wiki: StringResource = StringResource(R.string.BottomBar_Wiki)
        val TopBar_IlluviumGallery: StringResource = StringResource(R.string.TopBar_IlluviumGallery)
        val Gallery_SearchHint: StringResource = StringResource(R.string.Gallery_SearchHint)
        val Gallery_FilterClass: StringResource = StringResource(R.string.Gallery_FilterClass)
        val Gallery_FilterAffinity: StringResource = StringResource(R.string.Gallery_FilterAffinity)
        val Gallery_FilterPoints: StringResource = StringResource(R.string.Gallery_FilterPoints)
        val Gallery_FilterTier: StringResource = StringResource(R.string.Gallery_FilterTier)
        val Gallery_FilterStage: StringResource = StringResource(R.string.Gallery_FilterStage)
        val Gallery_ClearFilters: StringResource = StringResource(R.string.Gallery_ClearFilters)
        /**
         * Only the line wrapping differs from the single-line entries above. The wrapped value is
         * still a StringResource built from the same-named R.string id.
         */
        val Gallery_GenericError_Title: StringResource =
            StringResource(R.string.Gallery_GenericError_Title)
        val Gallery_GenericError_Subtitle: StringResource =
            StringResource(R.string.Gallery_GenericError_Subtitle)
        val Gallery_EmptyError_Title: StringResource =
            StringResource(R.string.Gallery_EmptyError_Title)
        val Gallery_EmptyError_Subtitle: StringResource =
            StringResource(R.string.Gallery_EmptyError_Subtitle)
        val FilterDialog_ButtonOk: StringResource =
            StringResource(R.string.FilterDialog_ButtonOk)
        val FilterDialog_ButtonClear: StringResource =
            StringResource(R.string.FilterDialog_ButtonClear)
        val FilterDialog_ButtonSave: StringResource =
            StringResource(R.string.FilterDialog_ButtonSave)
        val FilterDialog_ButtonCancel: StringResource =
            StringResource(R.string.FilterDialog_ButtonCancel)
        val IlluvialDetail_Tier: StringResource = StringResource(R.string.IlluvialDetail_Tier)
        val IlluvialDetail_Stage: StringResource = StringResource(R.string.IlluvialDetail_Stage)
        /**
         * The IlluvialDetail_TabGeneral_* entries share a naming prefix only. The container stays
         * flat, with no nested objects, so callers write the full property name.
         */
        val IlluvialDetail_TabGeneral: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral)
        val IlluvialDetail_TabGeneral_OmegaAbility: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_OmegaAbility)
        val IlluvialDetail_TabGeneral_WatchVideo: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_WatchVideo)
        val IlluvialDetail_TabGeneral_Stats: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats)
        val IlluvialDetail_TabGeneral_AdvancedStats: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_AdvancedStats)
        val IlluvialDetail_TabGeneral_AdvancedStats_Hide: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_AdvancedStats_Hide)
        val IlluvialDetail_TabGeneral_Stats_Health: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats_Health)
        val IlluvialDetail_TabGeneral_Stats_Energy: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats_Energy)
        val IlluvialDetail_TabGeneral_Stats_AttackDamage: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats_AttackDamage)
        val IlluvialDetail_TabGeneral_Stats_AttackSpeed: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats_AttackSpeed)
        val IlluvialDetail_TabGeneral_Stats_OmegaPower: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats_OmegaPower)
        val IlluvialDetail_TabGeneral_Stats_Range: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats_Range)
        val IlluvialDetail_TabGeneral_Stats_PhysicalResist: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats_PhysicalResist)
        val IlluvialDetail_TabGeneral_Stats_EnergyResist: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats_EnergyResist)
        val IlluvialDetail_TabGeneral_Stats_EnergyAttackDamage: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats_EnergyAttackDamage)
        val IlluvialDetail_TabGeneral_Stats_HealthRegen: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats_HealthRegen)
        val IlluvialDetail_TabGeneral_Stats_Agility: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats_Agility)
        val IlluvialDetail_TabGeneral_Stats_Precision: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats_Precision)
        val IlluvialDetail_TabGeneral_Stats_Savagery: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats_Savagery)
        val IlluvialDetail_TabGeneral_Stats_MovementSpeed: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Stats_MovementSpeed)
        val IlluvialDetail_TabGeneral_Evolution: StringResource =
            StringResource(R.string.IlluvialDetail_TabGeneral_Evolution)
        val IlluvialDetail_TabSynergies: StringResource =
            StringResource(R.string.IlluvialDetail_TabSynergies)
        val IlluvialDetail_TabSynergies_Other: StringResource =
            StringResource(R.string.IlluvialDetail_TabSynergies_Other)
        val IlluvialDetail_GenericError_Title: StringResource =
            StringResource(R.string.IlluvialDetail_GenericError_Title)
        val IlluvialDetail_GenericError_Subtitle: StringResource =
            StringResource(R.string.IlluvialDetail_GenericError_Subtitle)
    }

    /**
     * This container has no members. Any reference such as MR.plurals.someName fails to compile
     * until a matching PluralsResource val is added here.
     */
    object plurals : ResourceContainer<PluralsResource>

    /**
     * Every property wraps the R.drawable id of the same snake_case name. Renaming a drawable
     * means renaming the val here as well, or the reference to R breaks.
     */
    object images : ResourceContainer<ImageResource> {
        val arrow_down: ImageResource = ImageResource(R.drawable.arrow_down)
        val arrow_up: ImageResource = ImageResource(R.drawable.arrow_up)
        val illuvial_crying: ImageResource = ImageResource(R.drawable.illuvial_crying)
        val illuvial_mastery_points: ImageResource =
            ImageResource(R.drawable.illuvial_mastery_points)
        val illuvial_stage: ImageResource = ImageResource(R.drawable.illuvial_stage)
        val stats_atk_dmg: ImageResource = ImageResource(R.drawable.stats_atk_dmg)
        val stats_atk_speed: ImageResource = ImageResource(R.drawable.stats_atk_speed)
        val stats_energy: ImageResource = ImageResource(R.drawable.stats_energy)
        val stats_energy_res: ImageResource = ImageResource(R.drawable.stats_energy_res)
        val stats_health: ImageResource = ImageResource(R.drawable.stats_health)
        val stats_omega_power: ImageResource = ImageResource(R.drawable.stats_omega_power)
        val stats_physical_res: ImageResource = ImageResource(R.drawable.stats_physical_res)
        val stats_range: ImageResource = ImageResource(R.drawable.stats_range)
        val watch_video: ImageResource = ImageResource(R.drawable.watch_video)
    }

    /**
     * This container holds no fonts, so there is no FontResource handle to reference until a val
     * is added.
     */
    object fonts : ResourceContainer<FontResource>

    /**
     * Unlike the other containers, the property names here are CamelCase while the R.raw ids are
     * all lowercase. Search by the lowercase id when tracing a file back to its raw resource.
     * Renaming a val leaves the raw resource untouched.
     */
    object files : ResourceContainer<FileResource> {
        val AffinityCollection: FileResource = FileResource(R.raw.affinitycollection)
        val ClassCollection: FileResource = FileResource(R.raw.classcollection)
        val IlluvialCollection: FileResource = FileResource(R.raw.illuvialcollection)
    }

    /**
     * This container holds no colors, so code that needs a ColorResource handle has none to use
     * until one is declared here.
     */
    object colors : ResourceContainer<ColorResource>

    /**
     * This container holds no asset handles. It is declared alongside the others, so every
     * container type in the root object exists even when empty.
     */
    object assets : ResourceContainer<AssetResource>
}
