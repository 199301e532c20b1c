package com.tz.android.businessline.core.module_defs

import android.widget.EditText

/**
 * Adds nothing to ChatWildcardInputFilter; both arguments pass straight through.
 */
class ChatEditTextModuleTwo(
    editText: EditText,
    wildcardReplacer: ModuleChat.ChatWildcardInputFilter.WildcardReplacer?
) : ModuleChat.ChatWildcardInputFilter(editText, wildcardReplacer)
