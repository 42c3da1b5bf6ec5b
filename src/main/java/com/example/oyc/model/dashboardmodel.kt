/*
 * Holds three lists of nested bean objects (slider pictures, featured items and categories), each
 * read and written through its own getter and setter pair.
 */
package com.example.oyc.model

class dashboardmodel {

    private var slider: List<SliderBean>? = null

    private var featured: List<FeaturedBean>? = null

    private var category: List<CategoryBean>? = null

    /**
     * Returns null until setSlider has been called, and the setter takes only a non-null list, so
     * the list cannot be cleared back to null.
     */
    fun getSlider(): List<SliderBean>? = slider

    fun setSlider(slider: List<SliderBean>) {
        this.slider = slider
    }

    fun getFeatured(): List<FeaturedBean>? = featured

    fun setFeatured(featured: List<FeaturedBean>) {
        this.featured = featured
    }

    fun getCategory(): List<CategoryBean>? = category

    fun setCategory(category: List<CategoryBean>) {
        this.category = category
    }

    class SliderBean {
        var picture: String? = null
    }

    class FeaturedBean {
        var name: String? = null
        var picture: String? = null
        var mykey: String? = null
        /**
         * Price is stored as a nullable String, not a number.
         */
        var price: String? = null
    }

    class CategoryBean {
        var name: String? = null
        var picture: String? = null
    }
}
