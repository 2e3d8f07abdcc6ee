/*
 * Holds photo width and height parsed from JSON. Any Gson failure, or a null result caught through
 * !!, gives a 0-by-0 instance instead of an exception.
 */
package dk.privifen.mobile.model

import com.google.gson.Gson

data class PhotoDimensionModel(
        val width: Int = 0,
        val height: Int = 0
) {

        companion object{
                fun fromJsonString(json: String): PhotoDimensionModel {
                        val gson = Gson()
                        try{
                            return gson.fromJson(json, PhotoDimensionModel::class.java)!!
                        }
                        catch(e: Exception){
                        }

                        return PhotoDimensionModel()
                }
        }
}
