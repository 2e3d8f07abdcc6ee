/*
 * Adapts an asset UI state callback into showing the activity's single-asset bottom sheet.
 */
package dk.privifen.mobile.feature.map

internal class AssetBottomSheetFunction(private val activity: BrineVioActivity) : (norsadex.AssetUiState) -> Unit {
    override fun invoke(uiState: norsadex.AssetUiState) {
        activity.displaySingleAssetBottomSheet(uiState)
    }

}
