/*
 * Puts the product-template call in NetworkManager's second, request-taking fetcher slot and
 * leaves the first slot null.
 */
package app.paging.sources;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.ProductTemplate;
import app.network.core.NetworkManager;
import app.domain.spray.ProductController;

public final class ProductTemplateSource extends NetworkManager<List<? extends ProductTemplate>> {
    public ProductTemplateSource(ProductController productController) {
        // It passes 1, 1 where single-argument sources pass 1, 2.
        super(null, new ProductTemplateFetcher(productController), 1, 1);
    }
}
