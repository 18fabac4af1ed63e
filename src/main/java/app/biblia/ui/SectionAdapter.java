/*
 * Turns each TopicPair row into a view inflated from itemBibleTopics, which holds a header area
 * and two topic slots. The header is drawn with headerRenderer only for rows whose first topic is
 * number 1 or 40, and it picks the old or new testament text from that topic's section. Each topic
 * slot is drawn by topicRenderer as a card whose click calls BibleActivity.openTopic, or hidden
 * when the slot is empty.
 */
package app.biblia.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import ads2.CardRenderer;

import app.resourceids.ButtonIds;
import app.resourceids.LayoutIds;
import app.resourceids.StringIds;

import rows.TopicPair;

import model.Topic;

import java.util.List;

public class SectionAdapter extends ArrayAdapter implements OnItemClickListener
{
    private BibleActivity activity;
    private List items;
    private CardRenderer topicRenderer;
    private CardRenderer headerRenderer;
    /**
     * When positive, this width is set on topicRenderer before each card is drawn. Zero or a
     * negative value keeps the renderer's own width.
     */
    private int width;


    @SuppressWarnings("unchecked")
    public SectionAdapter(BibleActivity activity,
                          int textId,
                          List items,
                          CardRenderer topicRenderer,
                          CardRenderer headerRenderer,
                          int width)
    {
        // ArrayAdapter is given the same list that getView reads, so row count and row contents
        // come from one list.
        super(activity, textId, items);
        this.activity = activity;
        this.items = items;
        this.topicRenderer = topicRenderer;
        this.headerRenderer = headerRenderer;
        this.width = width;
    }

    /**
     * A null topic hides its slot with GONE, so an odd last row shows one card and the empty slot
     * takes no space.
     */
    private void bindButton(final Topic topic, LinearLayout parentLayout)
    {
        int visibility = View.VISIBLE;
        if (topic != null)
        {
            View.OnClickListener listener = new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    SectionAdapter.this.activity.openTopic(topic);
                }
            };

            if (this.width > 0)
            {
                // topicRenderer is shared by all rows, so the width is set again before every
                // render.
                this.topicRenderer.setWidth(this.width);
            }

            this.topicRenderer.render(parentLayout,
                    topic.getTitle(),
                    listener);
        }
        else
        {
            visibility = View.GONE;
        }

        parentLayout.setVisibility(visibility);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call and convertView is ignored, so no visibility or
        // content carries over from an earlier row.
        View rowView = inflater.inflate(LayoutIds.itemBibleTopics, null);

        LinearLayout headerLayout = rowView
                .findViewById(ButtonIds.sectionTitleLayout);
        headerLayout.setVisibility(View.VISIBLE);

        TopicPair pair = (TopicPair) this.items
                .get(position);
        // la cabecera solo se muestra en los temas numero 1 y 40
        if (pair.getFirst()
                .getNumber() == 1 || pair.getFirst()
                .getNumber() == 40)
        {
            headerLayout.setVisibility(View.VISIBLE);

            // Section 1 gets the old testament text, and any other section gets the new testament
            // text.
            if (pair.getFirst()
                    .getSection() == 1)
            {
                // The header is rendered with no click listener.
                this.headerRenderer.render(headerLayout,
                        activity.getString(StringIds.oldTestamentHeader),
                        null);
            }
            else
            {
                this.headerRenderer.render(headerLayout,
                        activity.getString(StringIds.newTestamentHeader),
                        null);
            }
        }
        else
        {
            headerLayout.setVisibility(View.GONE);
        }

        LinearLayout firstTopicLayout = rowView
                .findViewById(ButtonIds.firstTopicLayout);
        bindButton(pair.getFirst(), firstTopicLayout);

        LinearLayout secondTopicLayout = rowView
                .findViewById(ButtonIds.secondTopicLayout);
        bindButton(pair.getSecond(), secondTopicLayout);

        return rowView;
    }


    @Override
    @SuppressWarnings("rawtypes")
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {

    }
}
