package entity;

/**
 * A specification unit (斤, 箱, ...) offered when goods are added.
 */
public class UnitEntity {
    private long id;
    private String specificationName;

    public long getId() {
        return id;
    }

    public String getSpecificationName() {
        return specificationName;
    }
}
