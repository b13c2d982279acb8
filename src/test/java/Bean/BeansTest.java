/*
 * Checks two beans through their public getters: Gson parsing of a search result, covering
 * schema-derived attribute names, discounted prices and stock units, and a cart line's amount and
 * disabled state before and after an item is attached.
 */
package Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.math.BigDecimal;

import org.junit.Test;

public class BeansTest {

    @Test
    public void searchResultParsesWithSchemaNamesPricesAndUnits() {
        // attr1 appears twice in the schema, and the first name is expected to win.
        SearchShowBean bean = new Gson().fromJson("{\"totalNumberOfItems\":9,\"metadata\":{\"attr1\":[\"HRB400\"],"
                + "\"_schema_\":[{\"field\":\"attr1\",\"name\":\"牌号\"},{\"field\":\"attr1\",\"name\":\"重复\"}]},"
                + "\"items\":[{\"id\":7,\"price\":12.50,\"priceDiscount\":3.00,\"priceUnit\":\"吨\",\"stockRatio\":1.00},"
                + "{\"id\":8,\"price\":5,\"priceDiscount\":8,\"priceUnit\":\"吨\",\"stockRatio\":0.5},"
                + "{\"id\":9,\"price\":6,\"priceUnit\":\"米\"}]}", SearchShowBean.class);
        assertEquals(9, bean.getTotalNumberOfItems());
        assertEquals("牌号", bean.getMetadata().getAttr1Name());
        assertNull(bean.getMetadata().getAttr2Name());
        SearchShowBean.ItemsEntity a = bean.getItems().get(0);
        SearchShowBean.ItemsEntity b = bean.getItems().get(1);
        SearchShowBean.ItemsEntity c = bean.getItems().get(2);
        // 12.50 - 3.00 = 9.50, 5 - 8 is expected to compare equal to zero, and a missing discount
        // leaves the price at 6.
        assertEquals(new BigDecimal("9.50"), a.getDiscountedPrice());
        assertEquals(0, BigDecimal.ZERO.compareTo(b.getDiscountedPrice()));
        assertEquals(new BigDecimal("6"), c.getDiscountedPrice());
        // The stock unit follows the price unit when stockRatio is 1 or absent; a ratio of 0.5 is
        // expected to give a fixed piece unit.
        assertEquals("吨", a.getStockUnit());
        assertEquals("件", b.getStockUnit());
        assertEquals("米", c.getStockUnit());
    }

    @Test
    public void cartAmountIsDiscountedPriceTimesQuantityTimesRatio() {
        CartItemBean cart = new CartItemBean(1, new BigDecimal("3"), null, 2, 3, "钢厂", "螺纹钢", "9m", "t");
        // With no item attached, the amount is null and the line is disabled.
        assertNull(cart.getAmount());
        assertTrue(cart.isDisabled());
        SearchShowBean.ItemsEntity item = new SearchShowBean.ItemsEntity();
        item.setPrice(new BigDecimal("12"));
        item.setPriceDiscount(new BigDecimal("2"));
        item.setStockRatio(new BigDecimal("0.5"));
        item.setOpenForSale(true);
        cart.setItem(item);
        // (12 - 2) × 0.5 × quantity = 15, so the quantity in effect is 3; an item open for sale
        // enables the line.
        assertEquals(0, new BigDecimal("15").compareTo(cart.getAmount()));
        assertFalse(cart.isDisabled());
    }
}
