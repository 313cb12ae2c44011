/*
 * Carries one sync payload that Gson parses from JSON: a sync time string and one list per record
 * kind, among them jobs, tasks, addresses, contacts, resources, sprays, weather reports and
 * activity logs. The class only holds data, and each getter returns its field as parsed. A list is
 * therefore null whenever its key is missing from the body, and callers must check before
 * iterating. Several Java names differ from their JSON keys. Renaming a field does not affect
 * parsing, but changing a SerializedName value does.
 */
package nz.tordemex.jobflow.network.sync.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nz.tordemex.jobflow.data.job.model.ActivityLog;
import nz.tordemex.jobflow.data.job.model.Address;
import nz.tordemex.jobflow.data.job.model.Comment;
import nz.tordemex.jobflow.data.job.model.Contact;
import nz.tordemex.jobflow.data.job.model.Coordinate;
import nz.tordemex.jobflow.data.job.model.HealthAndSafety;
import nz.tordemex.jobflow.data.job.model.Job;
import nz.tordemex.jobflow.data.job.model.LoadWeight;
import nz.tordemex.jobflow.data.job.model.Product;
import nz.tordemex.jobflow.data.job.model.ProductQuantity;
import nz.tordemex.jobflow.data.job.model.Resource;
import nz.tordemex.jobflow.data.job.model.ResourceMeter;
import nz.tordemex.jobflow.data.job.model.Spray;
import nz.tordemex.jobflow.data.job.model.Task;
import nz.tordemex.jobflow.data.job.model.WeatherReport;

public final class MySyncResponse {

    /**
     * Kept as the raw string from the body; nothing here converts it to a date or time.
     */
    @SerializedName("syncTime")
    private String syncTime;

    @SerializedName("jobs")
    private List<Job> jobs;

    @SerializedName("tasks")
    private List<Task> tasks;

    @SerializedName("addresses")
    private List<Address> addresses;

    @SerializedName("coordinates")
    private List<Coordinate> coordinates;

    @SerializedName("contacts")
    private List<Contact> contacts;

    @SerializedName("resources")
    private List<Resource> resources;

    /**
     * Filled from the "productRecommendations" key, not "products"; read through getProducts.
     */
    @SerializedName("productRecommendations")
    private List<Product> products;

    @SerializedName("healthAndSafety")
    private List<HealthAndSafety> healthAndSafety;

    /**
     * Filled from the "jobComments" key; read through getComments.
     */
    @SerializedName("jobComments")
    private List<Comment> comments;

    @SerializedName("sprays")
    private List<Spray> sprays;

    @SerializedName("weatherReports")
    private List<WeatherReport> weatherReports;

    @SerializedName("loadWeights")
    private List<LoadWeight> loadWeights;

    /**
     * Filled from the "tallaLix" key as ResourceMeter records; read through getTallaLix.
     */
    @SerializedName("tallaLix")
    private List<ResourceMeter> tallaLix;

    @SerializedName("activityLogs")
    private List<ActivityLog> activityLogs;

    @SerializedName("productQuantities")
    private List<ProductQuantity> productQuantities;

    /**
     * The no-argument constructor leaves every field null until Gson sets the fields whose keys
     * appear in the body.
     */
    public MySyncResponse() {
        super();
    }

    public List<ActivityLog> getActivityLogs() {
        return this.activityLogs;
    }

    public List<Address> getAddresses() {
        return this.addresses;
    }

    public List<Comment> getComments() {
        return this.comments;
    }

    public List<Contact> getContacts() {
        return this.contacts;
    }

    public List<Coordinate> getCoordinates() {
        return this.coordinates;
    }

    public List<HealthAndSafety> getHealthAndSafety() {
        return this.healthAndSafety;
    }

    public List<Job> getJobs() {
        return this.jobs;
    }

    public List<LoadWeight> getLoadWeights() {
        return this.loadWeights;
    }

    public List<ProductQuantity> getProductQuantities() {
        return this.productQuantities;
    }

    public List<Product> getProducts() {
        return this.products;
    }

    /**
     * Returns the list parsed from the "tallaLix" key, or null when that key is absent.
     */
    public List<ResourceMeter> getTallaLix() {
        return this.tallaLix;
    }

    public List<Resource> getResources() {
        return this.resources;
    }

    public List<Spray> getSprays() {
        return this.sprays;
    }

    public String getSyncTime() {
        return this.syncTime;
    }

    public List<Task> getTasks() {
        return this.tasks;
    }

    public List<WeatherReport> getWeatherReports() {
        return this.weatherReports;
    }

}
