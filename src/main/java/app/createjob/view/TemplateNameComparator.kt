/*
 * Orders job templates by name ignoring case in the default locale, with null names sorting first.
 */
package app.createjob.view

import java.util.Locale
import nz.tordemex.jobflow.data.job.model.JobTemplate

public class TemplateNameComparator : Comparator<JobTemplate> {
    override fun compare(a: JobTemplate, b: JobTemplate): Int {
        return compareValues(a.name?.lowercase(Locale.getDefault()), b.name?.lowercase(Locale.getDefault()))
    }
}
