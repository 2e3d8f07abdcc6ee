/*
 * Feeds an auto-complete text field with countries, each row showing the country name and a flag
 * drawable looked up by name at run time. A private copy of the starting list is the search
 * source, while the adapter's own list is what the filter clears and refills with matches. Picking
 * a suggestion puts the country name into the field.
 */
package app.booking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import com.vaimoo.barisharing.R
import dk.privifen.mobile.ui.widget.phoneinput.Country
import java.util.Locale

class CountryAutoCompleteAdapter(context: Context, countryList: ArrayList<Country>) :
    ArrayAdapter<Country>(context, 0, countryList) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Every filter pass searches this full set, because publishResults empties the adapter's own
     * list; without the copy, later searches would only see the previous matches.
     */
    private var countries: ArrayList<Country> = ArrayList(countryList)

    /**
     * Builds the drawable name from the lowercased code, so code DK gives country_dk;
     * getIdentifier returns 0 when no drawable has that name.
     */
    private fun getFlagResourceId(country: Country): Int {
        return context.resources.getIdentifier(
            "country_${country.code.lowercase()}", "drawable",
            context.packageName
        )
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        // A recycled row is reused, and a row is inflated only when none is passed in.
        if (view == null) {
            view = inflater.inflate(R.layout.country_autocomplete_row, parent, false)
        }

        val textView = view!!.findViewById<View>(R.id.text_view_name) as TextView
        val imageView = view.findViewById<View>(R.id.image_view_flag) as ImageView

        val item = getItem(position)
        if (item != null) {
            textView.text = item.name
            imageView.setImageResource(getFlagResourceId(item))
        }
        return view
    }

    private val filter: Filter = object : Filter() {
        override fun convertResultToString(resultValue: Any?): CharSequence {
            return (resultValue as Country).name
        }

        // A null or empty constraint returns every country. Otherwise the text is lowercased with
        // Locale.ROOT and trimmed, and any name containing it matches, so " Den" becomes "den" and
        // matches Denmark.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            val suggestions = arrayListOf<Country>()
            if (constraint?.isNotEmpty() != true) {
                suggestions.addAll(countries)
            } else {
                val filterPattern =
                    constraint.toString().lowercase(Locale.ROOT).trim()
                countries
                    .filter {
                        it.name.lowercase(Locale.ROOT).contains(filterPattern)
                    }
                    .map { suggestions.add(it) }
            }
            filterResults.values = suggestions
            filterResults.count = suggestions.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            clear()
            @Suppress("UNCHECKED_CAST")
            addAll(
                (results?.values as ArrayList<Country>)
            )
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        return filter
    }
}
