/*
 * Callback the issue list calls with the category whose row title was tapped.
 */
package app.issues;

import dk.privifen.mobile.model.IssueCategory;

public interface IssueCategoryListener {
    void onCategorySelected(IssueCategory category);
}
