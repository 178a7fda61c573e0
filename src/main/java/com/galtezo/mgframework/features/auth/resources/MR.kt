/*
 * Maps the auth feature's Android resource ids onto moko-resources wrapper objects so that shared
 * code can name strings and images without touching R directly. Each nested object is a
 * ResourceContainer for one kind of resource, and every entry is built once, when its object is
 * first accessed, by wrapping the matching R.string or R.drawable id. Only strings and images hold
 * entries here; the remaining containers are declared with no members.
 */
package com.galtezo.mgframework.features.auth.resources

import dev.icerock.moko.resources.AssetResource
import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.StringResource

/**
 * Callers reach entries through the nested containers, for example MR.strings.SignIn_Google_Button
 * or MR.images.google.
 */
object MR {

  /**
   * Each property name matches its R.string id exactly, so renaming a key in the string resources
   * means renaming both sides here.
   */
  object strings : ResourceContainer<StringResource> {
    public val SignIn_MainMessage: StringResource
      = StringResource(R.string.SignIn_MainMessage)

    public val SignIn_Google_Button: StringResource
      = StringResource(R.string.SignIn_Google_Button)

    public val SignIn_Email_Separator: StringResource
      = StringResource(R.string.SignIn_Email_Separator)

    public val SignIn_Email_Placeholder: StringResource
      = StringResource(R.string.SignIn_Email_Placeholder)

    public val SignIn_Email_Button: StringResource
      = StringResource(R.string.SignIn_Email_Button)

    /**
     * The terms notice is kept as four separate entries: two plain parts and the two linked
     * titles.
     */
    public val SignIn_Terms_FirstPart: StringResource
      = StringResource(R.string.SignIn_Terms_FirstPart)

    public val SignIn_Terms_TermsAndConditions: StringResource
      = StringResource(R.string.SignIn_Terms_TermsAndConditions)

    public val SignIn_Terms_SecondPart: StringResource
      = StringResource(R.string.SignIn_Terms_SecondPart)

    public val SignIn_Terms_PrivacyPolicy: StringResource
      = StringResource(R.string.SignIn_Terms_PrivacyPolicy)

    public val SignIn_Email_Error: StringResource
      = StringResource(R.string.SignIn_Email_Error)

    /**
     * Kept apart from SignIn_Email_Error so an expired case can show its own message.
     */
    public val SignIn_Email_ExpiredError: StringResource
      = StringResource(R.string.SignIn_Email_ExpiredError)

    /**
     * Entries prefixed EmailSent belong to the screen that follows a submitted email, with the
     * body split into two entries.
     */
    public val EmailSent_Title: StringResource
      = StringResource(R.string.EmailSent_Title)

    public val EmailSent_Body_First: StringResource
      = StringResource(R.string.EmailSent_Body_First)

    public val EmailSent_Body_Second: StringResource
      = StringResource(R.string.EmailSent_Body_Second)

    public val EmailSent_Button: StringResource
      = StringResource(R.string.EmailSent_Button)
  }

  /**
   * This container and the four after it hold no entries, so any lookup through them finds nothing
   * until resources are added.
   */
  object plurals : ResourceContainer<PluralsResource>

  /**
   * Each entry wraps a drawable id; the property name matches the drawable file name.
   */
  object images : ResourceContainer<ImageResource> {
    public val google: ImageResource
      = ImageResource(R.drawable.google)

    public val link: ImageResource
      = ImageResource(R.drawable.link)
  }

  object fonts : ResourceContainer<FontResource>

  object files : ResourceContainer<FileResource>

  object colors : ResourceContainer<ColorResource>

  object assets : ResourceContainer<AssetResource>
}
