package www.zhouyan.project.utils;

import java.util.ArrayList;

import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;

/**
 * 清理单据数据: makes the copy of an order that is shared or printed.
 */
public class ToolClear {

    private ToolClear() {
    }

    /**
     * 清理数据: returns a deep copy of the order (the caller's order is not changed) that keeps
     * only the colour/size entries with a non-zero quantity, and only the details that still have
     * one; the store info of each kept detail is cleared. A null order gives null.
     */
    public static InventoryDate clearsource(InventoryDate inventoryDate) {
        if (inventoryDate == null) {
            return null;
        }
        InventoryDate copy = BeanCloneUtil.getInstance().cloneTo(inventoryDate);
        ArrayList<InventoryDateDetail> details = copy.getDetails();
        ArrayList<InventoryDateDetail> detailsSource = new ArrayList<>();
        if (details != null) {
            int size = details.size();
            for (int i = 0; i < size; i++) {
                InventoryDateDetail inventoryDateDetail = details.get(i);
                ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
                ArrayList<InventoryItemData> colorsizesChid = new ArrayList<>();
                if (colorsizes != null) {
                    int sizechild = colorsizes.size();
                    for (int j = 0; j < sizechild; j++) {
                        InventoryItemData inventoryItemData = colorsizes.get(j);
                        if (inventoryItemData.getQuantity() != 0) {
                            colorsizesChid.add(inventoryItemData);
                        }
                    }
                }
                if (colorsizesChid.size() != 0) {
                    inventoryDateDetail.setColorsizes(colorsizesChid);
                    inventoryDateDetail.setProStoreInfoV(null);
                    detailsSource.add(inventoryDateDetail);
                }
            }
        }
        copy.setDetails(detailsSource);
        return copy;
    }
}
