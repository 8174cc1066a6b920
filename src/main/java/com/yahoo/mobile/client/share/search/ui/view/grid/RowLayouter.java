/*
 * Splits grid items into justified rows in three passes. First, each item is scaled to the target
 * row height and rows are filled greedily. Next, a short trailing row is merged into the one
 * before it. Last, every row is rescaled so its items plus gaps span exactly the given width.
 */
package com.yahoo.mobile.client.share.search.ui.view.grid;

import java.util.ArrayList;

public class RowLayouter {
    
    public ArrayList<Row> layoutRows(ArrayList<GridItem> gridItems, double width, double rowHeight, int minWidthPerRow, double spacing) {
        ArrayList<Row> rows = new ArrayList<Row>();
        double currentRowWidth = 0;

        Row currentRow = new Row();
        rows.add(currentRow);
        for (GridItem itemModel : gridItems) {

            // Scales to the row height and keeps the aspect ratio: a 200x100 thumbnail at row
            // height 130 becomes 260x130.
            double scaleFactor = rowHeight / itemModel.getOriginalSize().getHeight();
            itemModel.scaleDisplaySize(itemModel.getOriginalSize(), scaleFactor);
            double itemWidth = itemModel.getDisplaySize().getWidth();

            double currentItemsWidth = currentRowWidth + itemWidth;
            double availableWidth = currentItemsWidth - width;
            // a new row starts once the item overflows the row by at least the space that was left
            boolean newRowIsNeeded =
                    currentRowWidth != 0 && !(availableWidth <= 0 ||
                    availableWidth < width - currentRowWidth) &&
                    currentRow.getItems().size() >= minWidthPerRow;

            // A row is closed only once it holds minWidthPerRow items. With width 720 and items
            // 260, 260 and 300, the third overflows by 100 while 200 was left, so it joins the
            // row. A fourth item of 260 then overflows by 360 with -100 left, so it opens a new
            // row.
            if (newRowIsNeeded) {
                currentRow = new Row();
                rows.add(currentRow);
                currentRowWidth = itemWidth;
            } else {
                currentRowWidth += itemWidth;
            }
            currentRow.getItems().add(itemModel);
        }

        // A last row with fewer than minWidthPerRow items joins the row before it; a lone row is
        // kept even if it is short.
        if (rows.size() > 1) {
            Row lastRow = currentRow;
            if (lastRow.getItems().size() < minWidthPerRow) {
                Row secondLastRow = rows.get(rows.size() - 2);
                secondLastRow.getItems().addAll(lastRow.getItems());
                rows.remove(rows.size() - 1);
            }
        }

        for (Row row : rows) {
            double totalRatio = 0;
            for (GridItem itemModel : row.getItems()) {
                totalRatio += itemModel.getDisplaySize().getWidth();
            }
            // Items in a row share one height, so a single factor fills the width and keeps the
            // heights equal. Widths 260+260+300 with spacing 8 and width 720 give a factor of
            // 704/820, about 0.86, for a row height near 112.
            double spacingTotal = (row.getItems().size() - 1) * spacing;
            double factor = (width - spacingTotal) / totalRatio;

            for (GridItem itemModel : row.getItems()) {
                itemModel.scaleDisplaySize(itemModel.getDisplaySize(), factor);
            }
        }

        return rows;
    }
}
