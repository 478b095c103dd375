/*
 * Builds a one-column list of categories from the bundled data.xml asset. onViewCreated creates
 * the list, the CategoriesAdapter that shares it and the RecyclerView setup, then calls
 * loadCategories. That method parses the XML and refills the same list before telling the adapter
 * to redraw. The list starts with the localized all-categories label, followed by each distinct
 * "c" value in document order.
 */
package com.selvator.functiondecortamil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvator.functiondecortamil.utils.AppUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CategoriesFragment extends Fragment {

    private CategoriesAdapter adapter;
    private List<String> categoryList;
    private RecyclerView recyclerView;

    /**
     * Fills the list with the distinct categories found in data.xml
     */
    private void loadCategories() {
        // Try-with-resources closes the stream even when parsing fails, and clearing first means a
        // repeated call does not append a second copy of every category.
        try (InputStream is = getContext().getAssets().open("data.xml")) {
            categoryList.clear();
            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = db.parse(is);
            doc.getDocumentElement().normalize();
            NodeList nodeList = doc.getElementsByTagName("v");
            int l = nodeList.getLength();
            // The label goes at index 0, ahead of every value from the XML, and
            // CategoryClickListener later maps it to an empty filter.
            categoryList.add(getActivity().getString(R.string.all_category_label));
            for (int i = 0; i < l; i++) {
                Node node = nodeList.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element e = (Element) node;
                    // Only the first occurrence is kept: for "c" values A, B, A the list becomes
                    // label, A, B. Nodes that are not elements were skipped by the check above.
                    if (!categoryList.contains(AppUtils.getXmlValue("c", e))) {
                        categoryList.add(AppUtils.getXmlValue("c", e));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even after an exception, so the list shows whatever was added before the
        // failure.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.categories_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // The RecyclerView is looked up through the activity, not the fragment's own view, so
            // the fragment's layout must already be attached to the activity.
            recyclerView = getActivity().findViewById(R.id.recyclerViewCategories);
            categoryList = new ArrayList<>();
            // The list must exist before the adapter, and the adapter before loadCategories, which
            // calls notifyDataSetChanged on it.
            adapter = new CategoriesAdapter(getContext(), categoryList);
            // A span count of 1 makes the grid a single column.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            loadCategories();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
