package blackboard.data.course;

/**
 * A user's membership in a course.
 */
public class CourseMembership
	{
	}
