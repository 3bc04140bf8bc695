package com.drarivia.libpg.config

import com.drarivia.libpg.util.component
import io.papermc.paper.dialog.Dialog
import io.papermc.paper.registry.data.dialog.DialogBase
import io.papermc.paper.registry.data.dialog.type.DialogType
import org.bukkit.entity.Player

/**
 * Shows a notice dialog titled "Title"; no config values are read.
 */
fun Config.openDialog(player: Player) {
    val dialog = Dialog.create { b ->
        b.empty()
            .base(
                DialogBase.builder(
                    component("Title")
                ).build()
            )
            .type(DialogType.notice())
    }
    player.showDialog(dialog)
}
