/*
 * Turns a list of spray product rows into one SprayTool per product template id, keeping the order
 * in which each id is first seen. For each product, the rate times hectares is converted from its
 * source unit to its target unit, and the results are summed per group. The name, target unit and
 * type come from the group's first product. Tools whose total is not above zero are dropped, and
 * null input yields an empty list.
 */
package app.spray.ui.holder;

import androidx.arch.core.util.Function;

import app.core.units.MeasureUnit;
import app.spray.contract.model.SprayTool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

import nz.tordemex.jobflow.data.job.model.SprayProducts;

public final class SprayGroupFunction<I, O> implements Function {
    @Override
    public final Object apply(Object input) {
        List<SprayProducts> products = (List<SprayProducts>) input;
        if (products != null) {
            // Group the products by their template id, keeping the input order
            Map<Integer, List<SprayProducts>> groups = new LinkedHashMap<>();
            for (SprayProducts product : products) {
                // Integer.parseInt throws NumberFormatException for an id that is not numeric, and
                // that aborts the whole apply call.
                Integer templateId = Integer.parseInt(product.getProductTemplateId());
                List<SprayProducts> group = groups.get(templateId);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(templateId, group);
                }
                group.add(product);
            }
            // The map is sized for the number of groups, so filling it does not need to resize.
            Map<Integer, SprayTool> tools = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(groups.size()));
            for (Map.Entry<Integer, List<SprayProducts>> entry : groups.entrySet()) {
                Integer key = entry.getKey();
                int templateId = entry.getKey().intValue();
                List<SprayProducts> group = entry.getValue();
                String productName = ((SprayProducts) kotlin.collections.CollectionsKt.first(group)).getProductName();
                double quantity = 0.0;
                for (SprayProducts product : group) {
                    MeasureUnit.Companion companion = MeasureUnit.Companion;
                    MeasureUnit sourceUnit = companion.parse(product.getSourceUnit());
                    MeasureUnit targetUnit = companion.parse(product.getTargetUnit());
                    double converted;
                    // A product with a unit that does not parse, or a conversion that returns
                    // null, adds 0 to the group total instead of failing.
                    if (sourceUnit != null && targetUnit != null) {
                        double hectares = product.getHectares();
                        double amount = product.getRate() * hectares;
                        // The amount goes through String.valueOf so that BigDecimal gets the
                        // decimal text rather than the binary expansion of the double. For
                        // example, rate 2.5 over 4 hectares gives "10.0".
                        BigDecimal decimal = sourceUnit.convert(targetUnit, new BigDecimal(String.valueOf(amount)));
                        if (decimal != null) {
                            converted = decimal.doubleValue();
                        } else {
                            converted = 0.0;
                        }
                    } else {
                        converted = 0.0;
                    }
                    quantity += converted;
                }
                String targetUnit = ((SprayProducts) kotlin.collections.CollectionsKt.first(group)).getTargetUnit();
                String productType = ((SprayProducts) kotlin.collections.CollectionsKt.first(group)).getProductType();
                tools.put(key, new SprayTool(templateId, productName, quantity, targetUnit, productType));
            }
            List<SprayTool> result = new ArrayList<>();
            for (SprayTool tool : tools.values()) {
                // This drops groups where every product converted to 0, such as groups whose units
                // never parse. Groups whose sum is negative are dropped too.
                if (tool.quantity > 0.0) {
                    result.add(tool);
                }
            }
            return result;
        }
        return EmptyList.INSTANCE;
    }
}
